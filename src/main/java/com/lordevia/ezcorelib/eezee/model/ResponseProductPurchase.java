/*
 * Holds the server's reply to a purchase: a transaction id, a timeout in seconds, nullable
 * completion and done-button flags, and an optional redirect.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class ResponseProductPurchase {

    @SerializedName("TransactionId")
    public String transactionId;

    @SerializedName("TimeoutInSeconds")
    public int timeoutInSeconds;

    @SerializedName("Completed")
    public Boolean completed;

    @SerializedName("ShowDoneButton")
    public Boolean showDoneButton;

    @SerializedName("Redirect")
    public TransactionConfirmationRedirect redirect;
}
