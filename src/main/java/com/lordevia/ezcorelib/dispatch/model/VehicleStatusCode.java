/*
 * Vehicle states, from off to hired with a passenger, coded 0 to 3.
 */
package com.lordevia.ezcorelib.dispatch.model;

public enum VehicleStatusCode {
    OFF(0),
    FOR_HIRE(1),
    HIRED(2),
    HIRED_WITH_PASSENGER(3);

    private int value;

    VehicleStatusCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
