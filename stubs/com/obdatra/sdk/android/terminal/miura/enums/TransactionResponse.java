// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): the terminal's reasons a card transaction did not give a result.
package com.obdatra.sdk.android.terminal.miura.enums;

public enum TransactionResponse {
    USER_CANCELLED(0x41), CARD_READ_ERROR_MSR_ALLOWED(0x42), UNSUPPORTED_CARD_MSR_ALLOWED(0x43),
    CONTACTLESS_TIMEOUT(0x44), CONTACTLESS_INSERT_OR_SWIPE(0x45), CONTACTLESS_INSERT_CARD(0x46),
    CONTACTLESS_ABORT_BY_SWIPE(0x47), CONTACTLESS_ABORT_BY_CARD_INSERT(0x48), CONTACTLESS_INSERT_SWIPE_OR_OTHER_CARD(0x49),
    INVALID_DATA(0x4A);
    public final int mValue;
    TransactionResponse(int value) { this.mValue = value; }
}
