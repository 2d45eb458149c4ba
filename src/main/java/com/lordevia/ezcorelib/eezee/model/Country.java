/*
 * Gson model of a country with its codes and an in-use flag.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class Country {

    @SerializedName("CountryCode")
    public String countryCode;
    @SerializedName("Name")
    public String name;
    @SerializedName("NationalCode")
    public String nationalCode;
    @SerializedName("InternationalCode")
    public String internationalCode;
    @SerializedName("InUse")
    public Boolean inUse;

    @Override
    public String toString() {
        // Prints the name, a plus sign and the international code, for example Norway with code 47
        // gives "Norway +47"; a null field prints as null.
        return name + " +" + internationalCode;
    }
}
