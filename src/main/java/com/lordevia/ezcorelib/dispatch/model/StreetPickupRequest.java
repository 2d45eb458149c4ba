/*
 * Body that creates a street pickup from pickup and destination addresses with coordinates.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class StreetPickupRequest {

    @SerializedName("pickupLocation")
    public UserLocation pickupLocation;

    @SerializedName("destinationLocation")
    public UserLocation destinationLocation;

}
