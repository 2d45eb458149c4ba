/*
 * Passenger event body: a PassengerEventCode integer and the driver's position.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class PassengerEvent {

    @SerializedName("EventCode")
    public int eventCode;

    @SerializedName("Location")
    public DriverLocation driverLocation;
}
