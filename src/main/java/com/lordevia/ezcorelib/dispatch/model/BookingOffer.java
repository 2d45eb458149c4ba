/*
 * Gson model of one booking as offered to a driver. It carries the booking ids, the pickup time,
 * the pickup and destination addresses, the passenger's name and phone, and the pricing. It is
 * used both in the list of booking offers and as the current booking inside a driver status.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;

public class BookingOffer {

    @SerializedName("bookingId")
    public String bookingId;

    @SerializedName("bookingReference")
    public String bookingReference;

    @SerializedName("pickupDateTime")
    public Date pickupDateTime;

    @SerializedName("pickupLocation")
    public UserLocation pickupLocation;

    @SerializedName("destinationLocation")
    public UserLocation destinationLocation;

    @SerializedName("messageToDriver")
    public String messageToDriver;

    @SerializedName("name")
    public String name;

    @SerializedName("phone")
    public String phone;

    @SerializedName("prepaid")
    public boolean prepaid;

    @SerializedName("fixedPrice")
    public BigDecimal fixedPrice;

    @SerializedName("currencyCode")
    public String currencyCode;
}
