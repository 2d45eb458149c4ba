/*
 * Dropoff and pickup events, mapped to the integers 0 and 1 that PassengerEvent sends.
 */
package com.lordevia.ezcorelib.dispatch.model;

public enum PassengerEventCode {
    DROPOFF(0),
    PICKUP(1);

    private int value;

    PassengerEventCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
