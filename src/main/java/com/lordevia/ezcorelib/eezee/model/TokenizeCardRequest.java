/*
 * Gson request body carrying a card registration identifier, the card holder name and a masked
 * card number under capitalised JSON keys.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class TokenizeCardRequest {
    @SerializedName("CardRegistrationIdentifier")
    public String cardRegistrationIdentifier;

    @SerializedName("CardHolder")
    public String cardHolder;

    @SerializedName("MaskedCardNumber")
    public String maskedCardNumber;
}
