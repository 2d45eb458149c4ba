/*
 * Adds a CardToken string to the fields inherited from TransactionRequest, and Gson writes them
 * together in one JSON object.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class TokenizedCardPayment extends TransactionRequest {
    @SerializedName("CardToken")
    public String cardToken;
}
