/*
 * Cancel reasons, each paired with the integer code that a cancel request sends.
 */
package com.lordevia.ezcorelib.dispatch.model;

public enum CancelReasonCode {
    TECHNICAL_PROBLEM(1),
    PASSENGER_NO_SHOW(2),
    PASSENGER_NO_PAY(3),
    OTHER(4);

    private int value;

    CancelReasonCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Searches the constants one by one; an id with no match, such as 0 or 5, returns null.
     */
    public static CancelReasonCode fromId(final int id) {
        for (final CancelReasonCode value : values()) {
            if (value.getValue() == id) {
                return value;
            }
        }

        return null;
    }
}
