/*
 * Ids of a street pickup booking; the class also inherits the base success flag and message.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class StreetPickupIds extends BaseResponse {

    @SerializedName("bookingID")
    public String bookingID;

    @SerializedName("bookingReference")
    public String bookingReference;
}
