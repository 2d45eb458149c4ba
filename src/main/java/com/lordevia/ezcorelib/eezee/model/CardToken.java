/*
 * Gson body wrapping a single token string under the CardToken key.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class CardToken {

    public CardToken(String token) {
        cardToken = token;
    }

    @SerializedName("CardToken")
    public String cardToken;

}
