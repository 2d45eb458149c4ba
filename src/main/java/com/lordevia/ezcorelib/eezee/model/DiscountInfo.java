/*
 * Gson model of a discount with a raw Integer type code; the percent and the amount are
 * BigDecimal.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class DiscountInfo {
    @SerializedName("Type")
    public Integer type;
    @SerializedName("DiscountPercent")
    public BigDecimal discountPercent;
    @SerializedName("DiscountAmount")
    public BigDecimal discountAmount;
}
