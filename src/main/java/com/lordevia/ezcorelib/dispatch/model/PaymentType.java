/*
 * Payment methods with the integer codes placed in PaymentRequest.paymentType, starting at 0 for
 * UNKNOWN.
 */
package com.lordevia.ezcorelib.dispatch.model;

public enum PaymentType {
    UNKNOWN(0),
    CASH(1),
    CARD(2),
    MOBILE(3),
    WALLET(4);

    private int value;

    PaymentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
