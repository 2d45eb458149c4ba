/*
 * Gson model of one transaction's full record: amounts, result and state codes, timing strings,
 * card, buyer, merchant and terminal details, and references. Every field carries @Expose, so all
 * of them stay in the JSON even when Gson is set to serialize only exposed fields. Nested objects
 * (Buyer, Currency, Merchant, Terminal, Card) are parsed in the same pass and are null when their
 * keys are absent.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Map;

public class TransactionDetails {
    /**
     * Most amounts are boxed Doubles, so each one is null when missing, and they are held in
     * binary floating point, unlike the BigDecimal VAT fields below.
     */
    @Expose
    @SerializedName("SurchargeAmount")
    public Double surchargeAmount;

    /**
     * Result and State are boxed codes, so a missing value stays null rather than reading as 0.
     */
    @Expose
    @SerializedName("Result")
    public Integer result;

    @Expose
    @SerializedName("State")
    public Integer state;

    /**
     * The timestamps here and the acquirer, notification and buyer times below are kept as the raw
     * JSON strings and are not parsed into date types.
     */
    @Expose
    @SerializedName("Updated")
    public String updated;

    @Expose
    @SerializedName("Completed")
    public String completed;

    @Expose
    @SerializedName("Initiated")
    public String initiated;

    @Expose
    @SerializedName("CardScheme")
    public String cardScheme;

    @Expose
    @SerializedName("MaskedCardNumber")
    public String maskedCardNumber;

    @Expose
    @SerializedName("CheckoutPaymentWidgetUrl")
    public String checkoutPaymentWidgetUrl;

    @Expose
    @SerializedName("PaymentType")
    public Integer paymentType;

    @Expose
    @SerializedName("CallingClientName")
    public String callingClientName;

    @Expose
    @SerializedName("CallingClientApplicationName")
    public String callingClientApplicationName;

    @Expose
    @SerializedName("PublicId")
    public String publicId;

    @Expose
    @SerializedName("ProductQuantity")
    public Integer productQuantity;

    @Expose
    @SerializedName("ProductName")
    public String productName;

    /**
     * The field name differs from its JSON key, GatewaySydatraIdentifier, so search by the key
     * when tracing payloads.
     */
    @Expose
    @SerializedName("GatewaySydatraIdentifier")
    public String acquirerTransactionId;

    @Expose
    @SerializedName("AcquirerTimestamp")
    public String acquirerTimestamp;

    @Expose
    @SerializedName("AcquirerRequestSent")
    public String acquirerRequestSent;

    @Expose
    @SerializedName("AcquirerResponseReceived")
    public String acquirerResponseReceived;

    @Expose
    @SerializedName("ResultNotificationSentToMerchant")
    public String resultNotificationSentToMerchant;

    @Expose
    @SerializedName("ResultNotificationConfirmationReceivedFromMerchant")
    public String resultNotificationConfirmationReceivedFromMerchant;

    @Expose
    @SerializedName("ResultNotificationSentToBuyer")
    public String resultNotificationSentToBuyer;

    @Expose
    @SerializedName("ResultNotificationConfirmationReceivedFromBuyer")
    public String resultNotificationConfirmationReceivedFromBuyer;

    @Expose
    @SerializedName("BuyerRequestSent")
    public String buyerRequestSent;

    @Expose
    @SerializedName("BuyerResponseReceived")
    public String buyerResponseReceived;

    @Expose
    @SerializedName("BonusAmount")
    public Double bonusAmount;

    @Expose
    @SerializedName("Buyer")
    public Buyer buyer;

    @Expose
    @SerializedName("BaseAmount")
    public Double baseAmount;

    @Expose
    @SerializedName("Currency")
    public Currency currency;

    @Expose
    @SerializedName("Merchant")
    public Merchant merchant;

    @Expose
    @SerializedName("UserReference")
    public String userReference;

    @Expose
    @SerializedName("TransactionReference")
    public String transactionReference;


    /**
     * Values for a given key can be read with Terminal.getTerminalParameter, which returns null
     * for an unknown key.
     */
    @Expose
    @SerializedName("Terminal")
    public Terminal terminal;

    @Expose
    @SerializedName("CardHolder")
    public String cardHolder;

    /**
     * Primitive boolean, so a record without IsOffline parses as false.
     */
    @Expose
    @SerializedName("IsOffline")
    public boolean isOffline;

    /**
     * Values are typed Object, so Gson fills them with its default types: JSON numbers become
     * Double, nested objects become maps and arrays become lists.
     */
    @Expose
    @SerializedName("ExtraInformation")
    public Map<String, Object> extraInformation;

    /**
     * BigDecimal fields are parsed from the JSON number text, so VAT values keep their exact
     * decimal digits instead of being rounded through a double.
     */
    @Expose
    @SerializedName("VatAmount")
    public BigDecimal vatAmount;

    @Expose
    @SerializedName("VatRate")
    public BigDecimal vatRate;

    @Expose
    @SerializedName("Card")
    public Card card;

    @Expose
    @SerializedName("InvitationPhoneNumber")
    public String invitationPhoneNumber;

    /**
     * Boxed like the other Double amounts, so a missing ExtraAmount stays null.
     */
    @Expose
    @SerializedName("ExtraAmount")
    public Double extraAmount;
}
