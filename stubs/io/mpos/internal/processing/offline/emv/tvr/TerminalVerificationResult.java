// Stand-in for io.mpos.internal.processing.offline.emv.tvr.TerminalVerificationResult of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.processing.offline.emv.tvr;

import java.util.EnumSet;

public enum TerminalVerificationResult {
    EXPIRED_APPLICATION, APPLICATION_NOT_YET_EFFECTIVE, PIN_ENTRY_REQUIRED_PIN_PAD_PRESENT_BUT_PIN_NOT_ENTERED, PIN_TRY_LIMIT_EXCEEDED;
    public static EnumSet<TerminalVerificationResult> fromValue(String value) {
        return null;
    }
}
