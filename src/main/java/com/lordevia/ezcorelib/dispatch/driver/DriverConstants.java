/*
 * Holds a shared key string, PREF_VEHICLE, whose value is the same as its own name.
 */
package com.lordevia.ezcorelib.dispatch.driver;

public class DriverConstants {

    public static final String PREF_VEHICLE = "PREF_VEHICLE";
}
