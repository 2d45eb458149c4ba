/*
 * Pairs a product id with an ordered quantity, sent as one entry of RequestProductPurchase's
 * Products list.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class ProductPurchase {

    @SerializedName("ProductId")
    public String productId;

    @SerializedName("Quantity")
    public int quantity;


    public ProductPurchase(final String productId, final int quantity){
        this.productId = productId;
        this.quantity = quantity;
    }

    /**
     * The empty constructor leaves productId null and quantity 0.
     */
    public ProductPurchase(){}
}
