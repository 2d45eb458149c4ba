package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class TransactionRequest {
    /**
     * User reference
     */
    @SerializedName("UserReference")
    public String userReference;
    /**
     * Transaction id
     */
    @SerializedName("TransactionId")
    public String transactionId;
    /**
     * Transaction reference
     */
    @SerializedName("TransactionReference")
    public String transactionReference;
    /**
     * Type of the buyer's charge identity
     */
    @SerializedName("ChargeIdentityType")
    public int chargeIdentityType;
    /**
     * Buyer's charge identity
     */
    @SerializedName("ChargeIdentity")
    public String chargeIdentity;
    /**
     * Transaction confirm decision
     */
    @SerializedName("TransactionConfirmAnswer")
    public int transactionConfirmAnswer;
    /**
     * Card id
     */
    @SerializedName("CardId")
    public String cardId;
    /**
     * Base amount to charge
     */
    @SerializedName("BaseAmount")
    public double baseAmount;
    /**
     * Bonus amount
     */
    @SerializedName("BonusAmount")
    public double bonusAmount;
    /**
     * Surcharge amount
     */
    @SerializedName("SurchargeAmount")
    public double surchargeAmount;
    /**
     * Extra amount
     */
    @SerializedName("ExtraAmount")
    public double extraAmount;
    /**
     * how to pay
     */
    @SerializedName("PaymentType")
    public int paymentType;
    /**
     * Currency symbol
     */
    @SerializedName("CurrencySymbol")
    public String currencySymbol;
    /**
     * Extra information
     */
    @SerializedName("ExtraInformation")
    public Map<String, Object> extraInformation;
    /**
     * VAT rate
     */
    @SerializedName("VatRate")
    public Double vatRate;
    /**
     * Vat amount
     */
    @SerializedName("VatAmount")
    public Double vatAmount;
}
