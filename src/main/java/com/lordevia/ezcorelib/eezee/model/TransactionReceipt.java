/*
 * Gson model of a receipt: the ReceiptData text and a transaction id.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class TransactionReceipt {
    @SerializedName("ReceiptData")
    public String receiptData;

    /**
     * The field is read from the JSON key TransacionId exactly as written here, so the key differs
     * from the field name.
     */
    @SerializedName("TransacionId")
    public String transactionId;
}
