/*
 * Gson model of a user location: identity, type, favourite flag, an optional TaxiCompany,
 * coordinates and address parts, plus a locally held distance. A copy constructor duplicates a
 * location, and TaxiUserTrip uses it to copy its two endpoints.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class TaxiUserLocation implements Serializable {
    @SerializedName(value = "PublicId")
    @Expose
    public String publicId;

    @SerializedName(value = "Type")
    @Expose
    public Integer type;

    @SerializedName(value = "Name")
    @Expose
    public String name;

    @SerializedName(value = "IsFavorite")
    @Expose
    public Boolean isFavorite;

    @SerializedName("TaxiCompany")
    @Expose
    public TaxiCompany taxiCompany;

    @SerializedName("Latitude")
    @Expose
    public double latitude;

    @SerializedName("Longitude")
    @Expose
    public double longitude;

    @SerializedName("Address")
    @Expose
    public String address;

    @SerializedName(value = "City")
    @Expose
    public String city;

    @SerializedName("ZipCode")
    @Expose
    public String zipCode;

    @SerializedName(value = "CountryCode")
    @Expose
    public String countryCode;

    /**
     * Has no Expose or SerializedName annotation, so Gson restricted to exposed fields skips it;
     * otherwise it maps to the key distance.
     */
    public BigDecimal distance;

    /**
     * Explicit no-argument constructor, which Gson also uses, so parsed instances go through
     * normal construction.
     */
    public TaxiUserLocation() {
        super();
    }

    /**
     * Field-by-field copy. A null argument yields an empty location whose object fields are null
     * and whose coordinates are 0.0.
     */
    public TaxiUserLocation(TaxiUserLocation userLocation) {
        super();

        if (userLocation != null) {
            publicId = userLocation.publicId;
            type = userLocation.type;
            name = userLocation.name;
            isFavorite = userLocation.isFavorite;
            if (userLocation.taxiCompany != null) {
                // Rebuilt from only publicId, name, taxiCompanyIdentifier and vendorIdentifier, so
                // the copy's company loses merchantId, its flags, option groups, coordinates,
                // phone and greeting.
                this.taxiCompany  = new TaxiCompany(userLocation.taxiCompany.publicId, userLocation.taxiCompany.name,
                        userLocation.taxiCompany.taxiCompanyIdentifier, userLocation.taxiCompany.vendorIdentifier);
            }
            latitude = userLocation.latitude;
            longitude = userLocation.longitude;
            address = userLocation.address;
            city = userLocation.city;
            zipCode = userLocation.zipCode;
            countryCode = userLocation.countryCode;
            // Sharing the BigDecimal reference does not link the two locations because BigDecimal
            // is immutable.
            distance = userLocation.distance;
        }
    }
}
