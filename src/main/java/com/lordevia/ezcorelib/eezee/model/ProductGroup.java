/*
 * Holds the public id, name, description and image URL shared by product groups and by Product,
 * which extends it.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductGroup implements Serializable {

    @SerializedName("PublicId")
    public String publicId;

    @SerializedName("Name")
    public String name;

    @SerializedName("Description")
    public String description;

    @SerializedName("ImageURL")
    public String imageURL;

}
