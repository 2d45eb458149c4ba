/*
 * Wraps a driver position under the Location key.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class Telemetry {

    @SerializedName("Location")
    public DriverLocation driverLocation;
}
