/*
 * Builds a purchase request: an order id, a payment type, a card id, the products with their
 * quantities, and optional extra key-value information.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestProductPurchase {

    @SerializedName("OrderId")
    public String orderId;

    @SerializedName("PaymentType")
    public int paymentType;

    @SerializedName("CardId")
    public String cardId;

    @SerializedName("Products")
    public List<ProductPurchase> products;

    @SerializedName("ExtraInformation")
    public Map<String, String> extraInformation;

    public RequestProductPurchase() {
    }

    public RequestProductPurchase(final String orderId, final int paymentType, final String cardId, final List<ProductPurchase> products, final Map<String, String> extraInformation) {
        this.orderId = orderId;
        this.paymentType = paymentType;
        this.cardId = cardId;
        // Stores the caller's list reference, so later changes to that list show up in this
        // request.
        this.products = products;
        // The extra information is copied into a new HashMap, so later changes to the caller's map
        // do not affect this request. A null map leaves the field null.
        if (extraInformation != null) {
            this.extraInformation = new HashMap<>(extraInformation);
        }
    }

}
