/*
 * Latitude and longitude written with capitalised JSON keys. It serves as the position in the
 * duty, passenger event, payment, completion and telemetry bodies.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class DriverLocation {

    @SerializedName("Latitude")
    public double latitude;

    @SerializedName("Longitude")
    public double longitude;

    public DriverLocation() {
    }

    public DriverLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
