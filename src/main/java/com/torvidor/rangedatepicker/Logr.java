package com.torvidor.rangedatepicker;

// Logging is disabled; both methods do nothing.
final class Logr {

    /**
     * Callers still evaluate the arguments even though nothing is logged.
     */
    public static void d(String format, Object... args) {
    }

    public static void d(String message) {
    }
}
