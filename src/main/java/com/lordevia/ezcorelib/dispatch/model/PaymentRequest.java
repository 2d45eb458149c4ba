/*
 * Payment record body. It holds the base, extra and surcharge amounts as doubles with a currency
 * code, a PaymentType integer, references, the card type and number, the driver's position and a
 * timestamp string.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class PaymentRequest {

    @SerializedName("baseAmount")
    public double baseAmount;

    @SerializedName("extraAmount")
    public double extraAmount;

    @SerializedName("surchargeAmount")
    public double surchargeAmount;

    @SerializedName("currencyCode")
    public String currencyCode;

    /**
     * Holds a PaymentType value, for example 2 for CARD.
     */
    @SerializedName("paymentType")
    public int paymentType;

    @SerializedName("paymentReference")
    public String paymentReference;

    @SerializedName("receiptNumber")
    public String receiptNumber;

    @SerializedName("creditCardType")
    public String creditCardType;

    @SerializedName("creditCardNumber")
    public String creditCardNumber;

    @SerializedName("location")
    public DriverLocation driverLocation;

    @SerializedName("timestamp")
    public String timestamp;
}
