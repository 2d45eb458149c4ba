/*
 * Gson model of a named group of trip options within a TaxiCompany, with a numeric Type and the
 * Options list. Options starts empty, and Gson keeps that list when the key is absent because the
 * class has an implicit no-argument constructor.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaxiTripOptionGroup implements Serializable {
    @SerializedName(value = "PublicId")
    @Expose
    public String publicId;

    @SerializedName(value = "Name")
    @Expose
    public String name;

    @SerializedName(value = "Type")
    @Expose
    public Integer type;

    @SerializedName(value = "Options")
    @Expose
    public List<TaxiTripOptionGroupOption> options = new ArrayList<>();
}
