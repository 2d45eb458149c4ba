/*
 * Gson model of a quoted trip price; a missing Price reads as 0.0 because the field is a primitive
 * double.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaxiTripPrice {
    @SerializedName(value = "Price")
    @Expose
    public double price;

    @SerializedName(value = "CurrencySymbol")
    @Expose
    public String currencySymbol;
}
