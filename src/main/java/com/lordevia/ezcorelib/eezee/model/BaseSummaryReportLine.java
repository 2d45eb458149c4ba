/*
 * Serializable Gson model of one summary total: total, VAT, base, extra and surcharge amounts plus
 * a count. Each field reads either the camelCase or the PascalCase key through its alternate name,
 * and a missing key leaves null.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseSummaryReportLine implements Serializable {
    @SerializedName(value="totalAmount", alternate = {"TotalAmount"})
    public Double totalAmount;
    @SerializedName(value="vatAmount", alternate = {"VatAmount"})
    public Double vatAmount;
    @SerializedName(value="baseAmount", alternate = {"BaseAmount"})
    public Double baseAmount;
    @SerializedName(value="extraAmount", alternate = {"ExtraAmount"})
    public Double extraAmount;
    @SerializedName(value="surchargeAmount", alternate = {"SurchargeAmount"})
    public Double surchargeAmount;
    @SerializedName(value="count", alternate = {"Count"})
    public Integer count;

}
