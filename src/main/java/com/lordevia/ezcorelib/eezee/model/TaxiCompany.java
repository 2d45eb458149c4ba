/*
 * Gson model of a taxi company: its identifiers, visibility and drop-off flags, trip option
 * groups, position, phone and greeting. Two constructors build it in code: one from the four
 * identifying strings, one that copies another company. The class declares no no-argument
 * constructor, so Gson creates parsed instances without running constructors or field
 * initializers. As a result, tripOptionGroups can be null after parsing when its key is absent.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaxiCompany implements Serializable {
    @SerializedName(value = "PublicId")
    @Expose
    public String publicId;

    @SerializedName(value = "Name")
    @Expose
    public String name;

    @SerializedName(value = "TaxiCompanyIdentifier")
    @Expose
    public String taxiCompanyIdentifier;

    @SerializedName(value = "VendorIdentifier")
    @Expose
    public String vendorIdentifier;

    @SerializedName(value = "MerchantId")
    @Expose
    public String merchantId;

    @SerializedName(value = "IsHidden")
    @Expose
    public Boolean isHidden;

    @SerializedName(value = "DropOffLocationRequired")
    @Expose
    public Boolean dropOffLocationRequired;

    /**
     * The initializer runs only for instances built through one of the constructors below.
     */
    @SerializedName(value = "TripOptionGroups")
    @Expose
    public List<TaxiTripOptionGroup> tripOptionGroups = new ArrayList<>();

    @SerializedName(value = "Latitude")
    @Expose
    public double latitude;

    @SerializedName(value = "Longitude")
    @Expose
    public double longitude;

    @SerializedName(value = "PhoneNumber")
    @Expose
    public String phoneNumber;

    @SerializedName(value = "GreetingText")
    @Expose
    public String greetingText;

    /**
     * Sets only the four identifiers; the flags, coordinates and texts keep their defaults (null
     * or 0.0), and tripOptionGroups stays an empty list. TaxiUserLocation's copy constructor uses
     * this form, which drops the company's other fields.
     */
    public TaxiCompany(String publicId, String name, String taxiCompanyIdentifier, String vendorIdentifier) {
        super();
        this.publicId = publicId;
        this.name = name;
        this.taxiCompanyIdentifier = taxiCompanyIdentifier;
        this.vendorIdentifier = vendorIdentifier;
    }

    /**
     * Copies every field of the given company; a null argument yields a company with all fields at
     * their defaults and an empty tripOptionGroups list.
     */
    public TaxiCompany(TaxiCompany taxiCompany) {
        super();

        if (taxiCompany != null) {
            this.publicId = taxiCompany.publicId;
            this.name = taxiCompany.name;
            this.taxiCompanyIdentifier = taxiCompany.taxiCompanyIdentifier;
            this.vendorIdentifier = taxiCompany.vendorIdentifier;
            this.merchantId = taxiCompany.merchantId;
            this.isHidden = taxiCompany.isHidden;
            this.dropOffLocationRequired = taxiCompany.dropOffLocationRequired;
            // The check covers a source built by Gson with no TripOptionGroups key; in that case
            // the copy keeps its own empty list.
            if (taxiCompany.tripOptionGroups != null) {
                // A new list holding the same group objects, so adding or removing groups on the
                // copy leaves the source list alone, but editing a group affects both.
                this.tripOptionGroups = new ArrayList<>(taxiCompany.tripOptionGroups);
            }
            this.greetingText = taxiCompany.greetingText;

            this.latitude = taxiCompany.latitude;
            this.longitude = taxiCompany.longitude;
            this.phoneNumber = taxiCompany.phoneNumber;
        }
    }
}
