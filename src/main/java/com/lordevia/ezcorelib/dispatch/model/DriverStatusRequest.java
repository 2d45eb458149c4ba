/*
 * Status update body: the driver's position, plus the estimated distance and seconds to the
 * pickup. The distance unit is carried as a string.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class DriverStatusRequest {

    @SerializedName("Latitude")
    public double latitude;

    @SerializedName("Longitude")
    public double longitude;

    @SerializedName("EstimatedDistanceToPickup")
    public int estimatedDistanceToPickup;

    @SerializedName("EstimatedDistanceToPickupUnits")
    public String estimatedDistanceToPickupUnits;

    @SerializedName("EstimatedSecondsToPickup")
    public int estimatedSecondsToPickup;
}
