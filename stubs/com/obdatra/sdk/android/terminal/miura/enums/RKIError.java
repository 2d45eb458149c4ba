// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): the outcome of a remote key injection step.
package com.obdatra.sdk.android.terminal.miura.enums;

public enum RKIError {
    NoError(0), RkiMiuraInternalError(1), RkiNoHsmCertificate(2), RkiInvalidKeys(3);
    public final int value;
    RKIError(int value) { this.value = value; }
    public int getValue() { return value; }
}
