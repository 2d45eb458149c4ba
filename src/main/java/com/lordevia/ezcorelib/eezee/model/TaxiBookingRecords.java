/*
 * Gson model of one page of a paged booking listing: the paging counters plus the TaxiBooking
 * entries on that page.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TaxiBookingRecords {

    /**
     * The counters are boxed Integers, so any counter missing from the JSON stays null rather than
     * 0.
     */
    @SerializedName("PageNumber")
    @Expose
    public Integer pageNumber;

    @SerializedName("PageSize")
    @Expose
    public Integer pageSize;

    @SerializedName("TotalPages")
    @Expose
    public Integer totalPages;

    @SerializedName("TotalRecords")
    @Expose
    public Integer totalRecords;

    /**
     * Starts empty, so a page without a Records key still yields an empty list.
     */
    @SerializedName("Records")
    @Expose
    public List<TaxiBooking> records = new ArrayList<>();
}
