/*
 * Per-driver settings delivered inside DriverInfo: eZPay credentials, plus the distance unit and
 * currency code as strings.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class Settings {

    @SerializedName("eZPayUsername")
    public String eZPayUsername;

    @SerializedName("eZPayPassword")
    public String eZPayPassword;

    @SerializedName("distanceUnits")
    public String distanceUnits;

    @SerializedName("currencyCode")
    public String currencyCode;
}
