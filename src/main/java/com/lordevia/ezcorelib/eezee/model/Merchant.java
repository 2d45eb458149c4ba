/*
 * Holds a merchant's profile, mapped by Gson from PascalCase JSON keys. Every field is a String,
 * so any missing key leaves that field null. The address is split into a city, a postal code and
 * two street lines.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class Merchant {

    @SerializedName("Name")
    public String name;

    @SerializedName("CountryName")
    public String countryName;

    @SerializedName("City")
    public String city;

    @SerializedName("PostalCode")
    public String postalCode;

    @SerializedName("PublicId")
    public String publicId;

    @SerializedName("LogoURL")
    public String logoURL;

    @SerializedName("StreetAddress1")
    public String streetAddress1;

    @SerializedName("StreetAddress2")
    public String streetAddress2;

}
