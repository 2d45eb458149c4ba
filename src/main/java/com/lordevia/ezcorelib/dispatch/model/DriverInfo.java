/*
 * Driver, settings and company; the company field uses the eezee model's TaxiCompany, not this
 * package's class of that name.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class DriverInfo {

    @SerializedName("driver")
    public Driver driver;

    @SerializedName("settings")
    public Settings settings;

    @SerializedName("taxiCompany")
    public com.lordevia.ezcorelib.eezee.model.TaxiCompany taxiCompany;
}
