/*
 * Describes one purchase option with a description, a maximum price and an item count. The count
 * is an int and defaults to 0.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class ResponseVendingInfoPurchaseOption {

    @SerializedName("Description")
    public String description;

    @SerializedName("MaxPrice")
    public BigDecimal maxPrice;

    @SerializedName("NumberOfItems")
    public int numberOfItems;

}
