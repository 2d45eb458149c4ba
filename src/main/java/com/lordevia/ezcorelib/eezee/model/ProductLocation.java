/*
 * Describes one place a product is offered: its public id, name, description, and a nullable
 * favorite flag.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class ProductLocation {

    @SerializedName("PublicId")
    public String publicId;

    @SerializedName("Name")
    public String name;

    @SerializedName("Description")
    public String description;

    @SerializedName("IsFavorite")
    public Boolean isFavorite;

}
