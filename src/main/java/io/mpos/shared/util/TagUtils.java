/*
 * Answers yes/no questions about the terminal verification results carried in an ARQC TLV. Each
 * public check names one result flag and passes it to tvrContains, which decodes the TLV value
 * into a flag set and tests whether that flag is present.
 */
package io.mpos.shared.util;

import io.mpos.internal.processing.offline.emv.tvr.TerminalVerificationResult;
import io.mpos.shared.helper.Log;
import io.mpos.specs.bertlv.PrimitiveTlv;
import io.mpos.specs.emv.TagTerminalVerificationResults;

import java.util.EnumSet;

public class TagUtils {

    private static final String TAG = "TagUtils";

    public static boolean isApplicationExpired(PrimitiveTlv tlvArqc) {
        return tvrContains(tlvArqc, TerminalVerificationResult.EXPIRED_APPLICATION);
    }

    public static boolean isCardInvalidStartDate(PrimitiveTlv tlvArqc) {
        return tvrContains(tlvArqc, TerminalVerificationResult.APPLICATION_NOT_YET_EFFECTIVE);
    }

    public static boolean isPinBypassed(PrimitiveTlv tlvArqc) {
        return tvrContains(tlvArqc, TerminalVerificationResult.PIN_ENTRY_REQUIRED_PIN_PAD_PRESENT_BUT_PIN_NOT_ENTERED);
    }

    public static boolean isPinTryLimitExceeded(PrimitiveTlv tlvArqc) {
        return tvrContains(tlvArqc, TerminalVerificationResult.PIN_TRY_LIMIT_EXCEEDED);
    }

    /**
     * A null TLV or a value that fromValue cannot turn into a set both give false with only a
     * logged warning, so callers cannot tell an unreadable TLV from a flag that is simply not set.
     */
    private static boolean tvrContains(PrimitiveTlv tlvArqc, TerminalVerificationResult result) {
        if (tlvArqc == null) {
            Log.w(TAG, "PrimitiveTlv for ARQC cannot be null");
            return false;
        }
        // The TLV is wrapped as the terminal verification results tag before its raw value is
        // decoded into the set of flags.
        EnumSet<TerminalVerificationResult> terminalVerification = TerminalVerificationResult.fromValue(TagTerminalVerificationResults.wrap(tlvArqc).getValue());
        if (terminalVerification != null) {
            return terminalVerification.contains(result);
        }
        Log.w(TAG, "Cannot calculate terminal verification results for provided ARQC");
        return false;
    }
}
