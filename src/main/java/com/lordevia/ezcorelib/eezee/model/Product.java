/*
 * Extends ProductGroup's id, name, description and image with price, discount, merchant, display
 * and quantity rules read by Gson. The quantity limits are Integer, so any of them can be null
 * when absent.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class Product extends ProductGroup {

    @SerializedName("DiscountInfo")
    public DiscountInfo discountInfo;

    @SerializedName("Price")
    public BigDecimal price;

    @SerializedName("ProductCount")
    public Integer productCount;

    @SerializedName("SupportsQuantity")
    public Boolean supportsQuantity;

    @SerializedName("SingleSaleProduct")
    public Boolean singleSaleProduct;

    @SerializedName("MerchantId")
    public String merchantId;

    @SerializedName("MerchantName")
    public String merchantName;

    @SerializedName("MerchantImageURL")
    public String merchantImageURL;

    @SerializedName("ShowPrice")
    public Boolean showPrice;

    @SerializedName("CurrencySymbol")
    public String currencySymbol;

    @SerializedName("UnitName")
    public String unitName;

    @SerializedName("QuantityMinValue")
    public Integer quantityMinValue;

    @SerializedName("QuantityMaxValue")
    public Integer quantityMaxValue;

    @SerializedName("QuantityDefaultValue")
    public Integer quantityDefaultValue;

    @SerializedName("QuantityStep")
    public Integer quantityStep;

    @SerializedName("ProductLocations")
    public List<ProductLocation> productLocations;

    /**
     * Raw sales rule code as an int; a missing key reads as 0. ProductSalesRuleTypeCode.fromId can
     * map it to a constant: 0 gives NOT_SET, and an unknown code gives null.
     */
    @SerializedName("SalesRuleType")
    public int salesRuleType;

    /**
     * Has no SerializedName, so Gson uses the lower-case key quantity, unlike every other field
     * here.
     */
    public Integer quantity;
}
