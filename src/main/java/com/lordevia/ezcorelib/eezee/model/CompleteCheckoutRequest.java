/*
 * Serializable request body that sets a card's primary flag and alias; by default Gson leaves null
 * fields out.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompleteCheckoutRequest implements Serializable {
    @SerializedName("PrimaryCard")
    public Boolean primaryCard;
    @SerializedName("AliasName")
    public String aliasName;
}
