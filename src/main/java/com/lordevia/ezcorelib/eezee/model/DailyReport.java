/*
 * Serializable Gson model of a report over a date range, holding one CurrencySummaryReport per
 * currency.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DailyReport implements Serializable {
    @SerializedName(value="currencySummaryReports", alternate = {"CurrencySummaryReports"})
    public List<CurrencySummaryReport> currencySummaryReports = new ArrayList<>();

    /**
     * Gson parses these dates using the date format it is configured with.
     */
    @SerializedName(value="startDate", alternate = {"StartDate"})
    public Date startDate;

    @SerializedName(value = "endDate", alternate = {"EndDate"})
    public Date endDate;
}
