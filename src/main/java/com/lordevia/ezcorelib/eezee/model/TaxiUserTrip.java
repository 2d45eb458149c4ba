/*
 * Gson model of a saved trip: a name and index, the from and to locations, the chosen company,
 * selected booking option codes and messages for the driver and dispatch. The copy constructor
 * gives the new trip its own location, company and option-list objects, so editing the copy does
 * not change the source's nested objects.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaxiUserTrip implements Serializable {
    @SerializedName(value = "PublicId")
    @Expose
    public String publicId;

    @SerializedName(value = "Name")
    @Expose
    public String name;

    @SerializedName(value = "Index")
    @Expose
    public Integer index;

    @SerializedName(value = "LocationFrom")
    @Expose
    public TaxiUserLocation locationFrom;

    @SerializedName(value = "LocationTo")
    @Expose
    public TaxiUserLocation locationTo;

    @SerializedName(value = "TaxiCompany")
    @Expose
    public TaxiCompany taxiCompany;

    /**
     * Starts empty; a trip parsed without SelectedBookingOptions keeps this empty list.
     */
    @SerializedName(value = "SelectedBookingOptions")
    @Expose
    public List<Integer> selectedBookingOptions = new ArrayList<>();

    @SerializedName(value = "MessageToDriver")
    @Expose
    public String messageToDriver;

    @SerializedName(value = "MessageToDispatch")
    @Expose
    public String messageToDispatch;

    public TaxiUserTrip() {
        super();
    }

    /**
     * A null argument leaves every field at its default, with an empty selectedBookingOptions
     * list.
     */
    public TaxiUserTrip(TaxiUserTrip taxiUserTrip) {
        super();

        if (taxiUserTrip != null) {
            this.publicId = taxiUserTrip.publicId;
            this.name = taxiUserTrip.name;
            this.index = taxiUserTrip.index;
            // Always builds new locations, even when the source endpoint is null, so the copy then
            // holds an empty location instead of null. Each copied location keeps only the four
            // identifiers of its own company.
            this.locationFrom = new TaxiUserLocation(taxiUserTrip.locationFrom);
            this.locationTo = new TaxiUserLocation(taxiUserTrip.locationTo);
            // Uses TaxiCompany's full copy constructor, so unlike the location companies this copy
            // keeps all company fields; a null source company likewise becomes an empty company
            // instead of null.
            this.taxiCompany = new TaxiCompany(taxiUserTrip.taxiCompany);
            if (taxiUserTrip.selectedBookingOptions != null) {
                // A new list of the same Integer codes, so later changes to either trip's list
                // don't affect the other.
                this.selectedBookingOptions = new ArrayList<>(taxiUserTrip.selectedBookingOptions);
            }
            this.messageToDriver = taxiUserTrip.messageToDriver;
            this.messageToDispatch = taxiUserTrip.messageToDispatch;
        }
    }
}
