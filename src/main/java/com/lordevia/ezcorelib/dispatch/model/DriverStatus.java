/*
 * Integer status code plus the current booking offer, returned inside a driver status reply.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class DriverStatus {

    @SerializedName("statusCode")
    public int statusCode;

    @SerializedName("currentBooking")
    public BookingOffer currentBooking;
}
