/*
 * Describes a country with its name, country code, national and international codes, and a
 * nullable in-use flag. It is Serializable for passing between components.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShoppingCountry implements Serializable {

    @SerializedName("Name")
    public String name;

    @SerializedName("CountryCode")
    public String countryCode;

    @SerializedName("NationalCode")
    public String nationalCode;

    @SerializedName("InternationalCode")
    public String internationalCode;

    @SerializedName("InUse")
    public Boolean inUse;

}
