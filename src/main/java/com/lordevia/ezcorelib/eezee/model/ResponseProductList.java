/*
 * Holds one product group with its number, id, name, description and image. It lists both its
 * products and its sub-groups.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseProductList {

    @SerializedName("Number")
    public String number;

    @SerializedName("PublicId")
    public String publicId;

    @SerializedName("Name")
    public String name;

    @SerializedName("Description")
    public String description;

    @SerializedName("ImageURL")
    public String imageURL;

    /**
     * A primitive int, so it reads as 0 when the key is absent. It is stored separately from the
     * Products list and need not equal that list's size.
     */
    @SerializedName("ProductCount")
    public int productCount;

    @SerializedName("Products")
    public List<Product> products;

    @SerializedName("SubGroups")
    public List<ProductGroup> subGroups;
}
