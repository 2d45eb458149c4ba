/*
 * Gson model of one key-value pair of card data, tagged with its card-on-file provider.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardData implements Serializable {
    @SerializedName("CardOnFileProvider")
    public String cardOnFileProvider;
    @SerializedName("Key")
    public String key;
    @SerializedName("Value")
    public String value;
}
