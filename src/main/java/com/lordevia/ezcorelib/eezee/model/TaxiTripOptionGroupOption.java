/*
 * Gson model of one selectable trip option, holding an id, a description, a numeric code and a
 * default flag.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaxiTripOptionGroupOption implements Serializable {
    @SerializedName(value = "PublicId")
    @Expose
    public String publicId;

    @SerializedName(value = "Description")
    @Expose
    public String description;

    @SerializedName(value = "Code")
    @Expose
    public Integer code;

    /**
     * Named with a leading underscore because default is a Java keyword; the JSON key is still
     * Default.
     */
    @SerializedName(value = "Default")
    @Expose
    public Boolean _default;
}
