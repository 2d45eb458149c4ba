/*
 * Holds one report line per payment type, adding a name and a numeric code to the base line.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentTypeSummaryReportLine extends BaseSummaryReportLine implements Serializable {

    /**
     * Gson reads the name from either paymentTypeName or PaymentType, but always writes
     * paymentTypeName.
     */
    @SerializedName(value = "paymentTypeName", alternate = "PaymentType")
    public String paymentTypeName;

    @SerializedName(value = "paymentType")
    public Integer paymentType;
}
