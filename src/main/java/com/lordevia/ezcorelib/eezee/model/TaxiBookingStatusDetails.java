/*
 * Gson model of a booking's live status as carried under Value in TaxiBookingStatus: the status
 * text and code, a vehicle id, a coordinate and a message.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaxiBookingStatusDetails {
    @SerializedName(value = "TaxiBookingId")
    @Expose
    public String taxiBookingId;

    @SerializedName(value = "BookingStatus")
    @Expose
    public String bookingStatus;

    @SerializedName(value = "BookingStatusCode")
    @Expose
    public Integer bookingStatusCode;

    @SerializedName(value = "VehicleId")
    @Expose
    public String vehicleId;

    /**
     * Latitude and longitude are primitive doubles, so an absent key reads as 0.0 and looks the
     * same as a real zero coordinate.
     */
    @SerializedName(value = "Latitude")
    @Expose
    public double latitude;

    @SerializedName(value = "Longitude")
    @Expose
    public double longitude;

    @SerializedName(value = "StatusMessage")
    @Expose
    public String statusMessage;
}
