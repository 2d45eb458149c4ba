/*
 * Gson model of a wallet balance held with one merchant. Amount is a BigDecimal, so the JSON
 * number keeps its decimal digits exactly; companyType is boxed and stays null when absent.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class Wallet implements Serializable {
    @SerializedName("MerchantName")
    public String merchantName;
    @SerializedName("MerchantId")
    public String merchantId;
    @SerializedName("Amount")
    public BigDecimal amount;
    @SerializedName("CurrencySymbol")
    public String currencySymbol;
    @SerializedName("CompanyType")
    public Integer companyType;
}
