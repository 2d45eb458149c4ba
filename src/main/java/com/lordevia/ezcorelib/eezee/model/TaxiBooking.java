/*
 * Gson model of one taxi booking as exchanged with the booking API. It holds the customer, the
 * pickup and destination locations, payment, reference and status values, timing strings, messages
 * and the chosen company. Every field carries @Expose, so all of them stay in the JSON even when
 * Gson is set to serialize only exposed fields. The class is Serializable, so its nested
 * TaxiUserLocation and TaxiCompany values are Serializable too and the whole booking can be
 * written out as one object.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaxiBooking implements Serializable {
    @SerializedName(value = "Id")
    @Expose
    public String id;

    @SerializedName(value = "CustomerName")
    @Expose
    public String customerName;

    @SerializedName(value = "CustomerPhoneNumber")
    @Expose
    public String customerPhoneNumber;

    @SerializedName(value = "PickupLocation")
    @Expose
    public TaxiUserLocation pickupLocation;

    @SerializedName(value = "DestinationLocation")
    @Expose
    public TaxiUserLocation destinationLocation;

    /**
     * Boxed, so a missing BookingPaymentReceived stays null and can be told apart from false.
     */
    @SerializedName(value = "BookingPaymentReceived")
    @Expose
    public Boolean bookingPaymentReceived;

    /**
     * Primitive double, so a missing BookingPaymentAmount reads as 0.0.
     */
    @SerializedName(value = "BookingPaymentAmount")
    @Expose
    public double bookingPaymentAmount;

    @SerializedName(value = "BookingReference")
    @Expose
    public String bookingReference;

    @SerializedName(value = "BookingStatus")
    @Expose
    public String bookingStatus;

    @SerializedName(value = "BookingStatusCode")
    @Expose
    public Integer bookingStatusCode;

    @SerializedName(value = "PickupNow")
    @Expose
    public Boolean pickupNow;

    @SerializedName(value = "PickupDateTime")
    @Expose
    public String pickupDateTime;

    @SerializedName(value = "TimeStamp")
    @Expose
    public String timeStamp;

    @SerializedName(value = "ApplicationVersion")
    @Expose
    public String applicationVersion;

    @SerializedName(value = "TransactionId")
    @Expose
    public String transactionId;

    @SerializedName(value = "MessageToDriver")
    @Expose
    public String messageToDriver;

    @SerializedName(value = "MessageToDispatch")
    @Expose
    public String messageToDispatch;

    @SerializedName(value = "TaxiCompany")
    @Expose
    public TaxiCompany taxiCompany;

    /**
     * Starts as an empty list, and Gson keeps that list when the key is absent because the class
     * has an implicit no-argument constructor.
     */
    @SerializedName(value = "SelectedBookingOptions")
    @Expose
    public List<Integer> selectedBookingOptions = new ArrayList<>();
}
