/*
 * Holds a site's id, name, description, image and coordinates. Latitude and longitude are
 * primitives, so missing keys read as 0.0.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class Site {

    @SerializedName("PublicId")
    public String publicId;

    @SerializedName("Name")
    public String name;

    @SerializedName("Description")
    public String description;

    @SerializedName("ImageURL")
    public String imageURL;

    @SerializedName("Latitude")
    public double latitude;

    @SerializedName("Longitude")
    public double longitude;

}
