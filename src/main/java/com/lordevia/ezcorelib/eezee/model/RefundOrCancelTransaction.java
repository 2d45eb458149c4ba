/*
 * Identifies a transaction to refund or cancel, together with its original transaction. Each side
 * is given both as a Sydatra identifier and as a transaction id, plus a user reference and an int
 * payment type.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class RefundOrCancelTransaction {

    /**
     * A primitive int, so an unset value is sent as 0.
     */
    @SerializedName("PaymentType")
    public int paymentType;

    @SerializedName("SydatraTransactionIdentifier")
    public String sydatraTransactionIdentifier;

    @SerializedName("SydatraOriginalTransactionIdentifier")
    public String sydatraOriginalTransactionIdentifier;

    @SerializedName("UserReference")
    public String userReference;

    @SerializedName("TransactionId")
    public String transactionId;

    @SerializedName("OriginalTransactionID")
    public String originalTransactionID;
}
