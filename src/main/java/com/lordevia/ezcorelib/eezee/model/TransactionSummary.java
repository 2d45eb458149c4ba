/*
 * Gson model of one transaction as the JSON reports it, with each key bound to a public field by
 * its SerializedName. Numeric fields use boxed types, so a key missing from the JSON leaves the
 * field null rather than zero, and callers must check before unboxing. The class is Serializable,
 * so an instance can be written with Java serialization because every field is a String or a boxed
 * number.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactionSummary implements Serializable {
    /**
     * Completed, Initiated and Updated are kept as the raw JSON strings; nothing here parses them
     * into a date type.
     */
    @SerializedName("Completed")
    public String completed;
    @SerializedName("Initiated")
    public String initiated;
    @SerializedName("Updated")
    public String updated;
    @SerializedName("MerchantName")
    public String merchantName;
    @SerializedName("BaseAmount")
    public Double baseAmount;
    @SerializedName("BonusAmount")
    public Double bonusAmount;
    @SerializedName("ExtraAmount")
    public Double extraAmount;
    /**
     * State, Result and PaymentType each arrive as a numeric code next to a separate name field,
     * and the two are not checked against each other here.
     */
    @SerializedName("State")
    public Integer state;
    @SerializedName("StateName")
    public String stateName;
    @SerializedName("Result")
    public Integer result;
    @SerializedName("ResultName")
    public String resultName;
    @SerializedName("PaymentType")
    public Integer paymentType;
    @SerializedName("PaymentTypeName")
    public String paymentTypeName;
    @SerializedName("CurrencySymbol")
    public String currencySymbol;
    @SerializedName("MerchantId")
    public String merchantId;
    @SerializedName("UserReference")
    public String userReference;
    @SerializedName("TransactionReference")
    public String transactionReference;
    @SerializedName("PublicId")
    public String publicId;
    @SerializedName("CardHolder")
    public String cardHolder;
    @SerializedName("MaskedCardNumber")
    public String maskedCardNumber;
    @SerializedName("CardScheme")
    public String cardScheme;
    @SerializedName("CallingClientName")
    public String callingClientName;
    @SerializedName("CallingClientApplicationName")
    public String callingClientApplicationName;

    @SerializedName("BuyerUserName")
    public String buyerUserName;
    @SerializedName("TerminalUserName")
    public String terminalUserName;
    @SerializedName("PhoneNumber")
    public String phoneNumber;
    @SerializedName("InvitationPhoneNumber")
    public String invitationPhoneNumber;
    @SerializedName("ProductQuantity")
    public Integer productQuantity;
    @SerializedName("SurchargeAmount")
    public Double surchargeAmount;

    @SerializedName("VatRate")
    public Double vatRate;
    @SerializedName("VatAmount")
    public Double vatAmount;


}
