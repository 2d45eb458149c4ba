/*
 * Names the two operating modes and renders each as its matching string constant; toString and
 * getValue give the same result for a mode.
 */
package com.lordevia.ezpossdk.api;

public enum EZMode {
    LIVE,
    TEST;


    public final static String LIVE_NAME = "LIVE";
    public final static String TEST_NAME = "TEST";

    @Override
    public String toString() {
        switch (this) {
            case LIVE:
                return LIVE_NAME;
            case TEST:
                return TEST_NAME;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * A null mode throws NullPointerException at the switch, not IllegalArgumentException.
     */
    public static String getValue(EZMode mode) {
        switch (mode) {
            case LIVE:
                return LIVE_NAME;
            case TEST:
                return TEST_NAME;
            default:
                throw new IllegalArgumentException();
        }
    }
}
