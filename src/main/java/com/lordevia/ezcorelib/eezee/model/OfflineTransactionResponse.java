/*
 * Holds the result for one transaction: its id, a success flag under the key Succeded, and an
 * error message.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class OfflineTransactionResponse {

    @SerializedName("TransactionId")
    public String transactionId;

    /**
     * A primitive boolean, so a missing key reads as false.
     */
    @SerializedName("Succeded")
    public boolean succeded;

    @SerializedName("ErrorMessage")
    public String errorMessage;
}
