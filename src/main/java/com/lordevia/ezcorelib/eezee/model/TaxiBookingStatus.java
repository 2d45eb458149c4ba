/*
 * Gson response envelope that pairs IsSuccess and Message with a TaxiBookingStatusDetails object
 * under Value, which is null when absent.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaxiBookingStatus {
    @SerializedName(value = "IsSuccess")
    @Expose
    public Boolean isSuccess;

    @SerializedName(value = "Value")
    @Expose
    public TaxiBookingStatusDetails value;

    @SerializedName(value = "Message")
    @Expose
    public String message;
}
