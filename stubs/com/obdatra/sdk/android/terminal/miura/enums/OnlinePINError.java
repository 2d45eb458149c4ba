// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): why an online PIN entry failed.
package com.obdatra.sdk.android.terminal.miura.enums;

public enum OnlinePINError {
    NO_PIN_KEY(1), INVALID_PARAM(2), COMMS_ERROR(3);
    public final int value;
    OnlinePINError(int value) { this.value = value; }
    public int getValue() { return value; }
}
