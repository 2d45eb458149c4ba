/*
 * Holds vending data for display: a currency symbol, an image, a wallet-only flag, a maximum
 * price, a company type, a wallet balance and the purchase options.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class ResponseVendingInfo {

    @SerializedName("CurrencySymbol")
    public String currencySymbol;

    @SerializedName("ImageURL")
    public String imageURL;

    /**
     * The Boolean, BigDecimal and Integer fields stay null when their keys are missing.
     */
    @SerializedName("WalletOnly")
    public Boolean walletOnly;

    @SerializedName("MaxPrice")
    public BigDecimal maxPrice;

    @SerializedName("CompanyType")
    public Integer companyType;

    @SerializedName("WalletBalance")
    public BigDecimal walletBalance;

    @SerializedName("PurchaseOptions")
    public List<ResponseVendingInfoPurchaseOption> purchaseOptions;


}
