/*
 * Gson model of VAT settings; all three fields are boxed, so keys missing from the JSON leave them
 * null.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class VatData {

    @SerializedName("DefaultVatRate")
    public Double defaultVatRate;

    @SerializedName("VatEnabled")
    public Boolean vatEnabled;
    @SerializedName("VatOnSurcharge")
    public Boolean vatOnSurcharge;
}
