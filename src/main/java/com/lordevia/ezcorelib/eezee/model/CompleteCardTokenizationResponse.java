/*
 * Gson response carrying the card token returned when tokenization completes.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class CompleteCardTokenizationResponse {
    @SerializedName("CardToken")
    public String cardToken;
}
