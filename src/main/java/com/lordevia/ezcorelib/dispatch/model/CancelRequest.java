/*
 * Cancel call body: a CancelReasonCode value, free-text details and the driver's position wrapped
 * in a telemetry object.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class CancelRequest {

    @SerializedName("ReasonCode")
    public int reasonCode;

    @SerializedName("Details")
    public String details;

    @SerializedName("Location")
    public Telemetry location;
}
