/*
 * Holds merchant configuration read by Gson: allowed mobile and card payments, tipping rules and
 * caps, VAT and markup values, the default country and currency, and reference, style and FAQ
 * values. Primitive boolean fields read as false when their key is missing, while the Boolean,
 * BigDecimal, Double and object fields stay null. Only the boxed fields can tell an absent key
 * from an explicit false.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Settings {

    @SerializedName("EzPosIntegrationWithTaximeterEnabled")
    public boolean ezPosIntegrationWithTaximeterEnabled;

    @SerializedName("EzPosConfirmAmountAfterTipping")
    public boolean ezPosConfirmAmountAfterTipping;

    @SerializedName("EzPosCardPaymentsTipsAskForTotalAmount")
    public boolean ezPosCardPaymentsTipsAskForTotalAmount;

    /**
     * A boxed Boolean, so null means the key was absent, which is not the same as false.
     */
    @SerializedName("EzPosMobilePaymentsAllowed")
    public Boolean ezPosMobilePaymentsAllowed;

    @SerializedName("EzPosCardPaymentsAllowed")
    public Boolean ezPosCardPaymentsAllowed;

    @SerializedName("EzPosCardPaymentsTipsAllowed")
    public Boolean ezPosCardPaymentsTipsAllowed;

    /**
     * The tip cap is given both as an absolute amount and as a percentage. Either may be null when
     * absent, in which case that cap has no value.
     */
    @SerializedName("EzPosCardPaymentsTipsMaxAmount")
    public BigDecimal ezPosCardPaymentsTipsMaxAmount;

    @SerializedName("EzPosCardPaymentsTipsMaxAmountPercentage")
    public BigDecimal ezPosCardPaymentsTipsMaxAmountPercentage;

    @SerializedName("DefaultCountry")
    public Country defaultCountry;

    @SerializedName("WebPosMobilePaymentsAllowed")
    public Boolean webPosMobilePaymentsAllowed;

    @SerializedName("WebPosCardPaymentsAllowed")
    public Boolean webPosCardPaymentsAllowed;

    @SerializedName("ZeroDecimalPlaces")
    public boolean zeroDecimalPlaces;

    @SerializedName("VatSupported")
    public boolean vatSupported;

    @SerializedName("VatEnabled")
    public boolean vatEnabled;

    /**
     * The VAT rate and the markup amount and percent are Double, not BigDecimal like the tip caps.
     * They therefore carry binary floating-point rounding, and each stays null when absent.
     */
    @SerializedName("DefaultVatRate")
    public Double defaultVatRate;

    @SerializedName("VatOnSurcharge")
    public boolean vatOnSurcharge;

    @SerializedName("MarkupAmount")
    public Double markupAmount;

    @SerializedName("MarkupPercent")
    public Double markupPercent;

    @SerializedName("FaqUrl")
    public String faqUrl;

    @SerializedName("AcquirerName")
    public String acquirerName;

    @SerializedName("DefaultCurrency")
    public Currency defaultCurrency;

    @SerializedName("EzPosMagStripeCardPaymentsSignatureOnReceiptRequired")
    public boolean ezPosMagStripeCardPaymentsSignatureOnReceiptRequired;

    @SerializedName("DefaultUserReference")
    public String defaultUserReference;

    @SerializedName("StyleURI")
    public String styleURI;

    @SerializedName("EzPosOfflineTransactionsEnabled")
    public boolean ezPosOfflineTransactionsEnabled;
}
