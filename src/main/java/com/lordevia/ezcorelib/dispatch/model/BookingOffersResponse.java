/*
 * Base reply whose value key carries the list of booking offers.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookingOffersResponse extends BaseResponse {

    @SerializedName("value")
    public List<BookingOffer> bookingList;
}
