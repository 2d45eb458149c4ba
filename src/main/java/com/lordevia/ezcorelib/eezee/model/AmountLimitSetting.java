/*
 * Gson model of a buyer's spending limits at a merchant in the named currency: per authorization,
 * per payment, per day and per month. The limits are boxed Doubles, so a missing JSON field leaves
 * null rather than zero.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class AmountLimitSetting {
    @SerializedName("BuyerId")
    public String buyerId;
    @SerializedName("MerchantId")
    public String merchantId;
    @SerializedName("CurrencySymbol")
    public String currencySymbol;
    @SerializedName("AmountLimitAuthorization")
    public Double amountLimitAuthorization;
    @SerializedName("AmountLimitPayment")
    public Double amountLimitPayment;
    @SerializedName("AmountLimitPerDay")
    public Double amountLimitPerDay;
    @SerializedName("AmountLimitPerMonth")
    public Double amountLimitPerMonth;
}
