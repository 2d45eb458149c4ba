/*
 * Gson model of a currency: its name, numeric code, symbol and minor units count.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class Currency {
    @SerializedName("Name")
    public String name;
    @SerializedName("Code")
    public Integer code;
    @SerializedName("Symbol")
    public String symbol;
    @SerializedName("MinorUnits")
    public Integer minorUnits;
}
