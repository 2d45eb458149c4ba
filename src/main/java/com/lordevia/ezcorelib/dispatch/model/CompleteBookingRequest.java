/*
 * Body sent when a booking is completed. It carries the amount, the distance with its unit string,
 * the elapsed seconds, the driver's position and a tariff id.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class CompleteBookingRequest {

    @SerializedName("totalAmount")
    public BigDecimal totalAmount;
    @SerializedName("totalDistance")
    public long totalDistance;
    @SerializedName("totalDistanceUnits")
    public String totalDistanceUnits;
    @SerializedName("totalTimeSeconds")
    public long totalTimeSeconds;
    @SerializedName("Location")
    public DriverLocation driverLocation;
    /**
     * The Java field name is capitalised, but Gson writes it under the key tariffID.
     */
    @SerializedName("tariffID")
    public String TariffID;
}
