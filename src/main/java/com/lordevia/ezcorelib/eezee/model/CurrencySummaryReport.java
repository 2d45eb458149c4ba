/*
 * Serializable Gson model of one currency's section of a summary report: lines per payment type
 * plus total, subtotal, refunded, reversed and pending lines.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CurrencySummaryReport implements Serializable {

    @SerializedName(value="currencyCode", alternate = {"CurrencyCode"})
    public String currencyCode;

    /**
     * Accepts the camelCase key or the alternate key exactly as written. The list starts empty, so
     * when the key is missing the result is an empty list.
     */
    @SerializedName(value = "paymentTypeSummaryReports", alternate = {"PaymentTypeSummartReports"})
    public List<PaymentTypeSummaryReportLine> paymentTypeSummaryReportLines = new ArrayList<>();
    @SerializedName(value = "totalLine", alternate = {"TotalLine"})
    public BaseSummaryReportLine totalLine;
    /**
     * Unlike the fields above, these four read only their PascalCase keys.
     */
    @SerializedName("SubtotalLine")
    public BaseSummaryReportLine subtotalLine;
    @SerializedName("RefundedTotalLine")
    public BaseSummaryReportLine refundedTotalLine;
    @SerializedName("ReversedTotalLine")
    public BaseSummaryReportLine reversedTotalLine;
    @SerializedName("PendingTransactionSummary")
    public BaseSummaryReportLine pendingTransactionSummary;
}
