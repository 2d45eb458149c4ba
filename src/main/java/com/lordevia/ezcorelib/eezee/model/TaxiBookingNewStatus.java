/*
 * Gson response envelope with IsSuccess, Message and a plain string Value, unlike
 * TaxiBookingStatus whose Value is a nested object.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaxiBookingNewStatus {
    @SerializedName(value = "IsSuccess")
    @Expose
    public Boolean isSuccess;

    @SerializedName(value = "Value")
    @Expose
    public String value;

    @SerializedName(value = "Message")
    @Expose
    public String message;
}
