/*
 * Gson response whose boxed Completed flag can be null, along with a Redirect object that is null
 * when absent.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class TransactionConfirmationResponse {
    @SerializedName("Completed")
    public Boolean completed;

    @SerializedName("Redirect")
    public TransactionConfirmationRedirect redirect;
}
