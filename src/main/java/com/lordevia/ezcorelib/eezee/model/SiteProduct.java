/*
 * Flattens a product as offered at a particular site into one record. It holds the site id and
 * name, the product's merchant, price, discount, locations and display flags, and its quantity
 * rules.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class SiteProduct {

    @SerializedName("ProductSiteId")
    public String productSiteId;

    @SerializedName("ProductSiteName")
    public String productSiteName;

    @SerializedName("PublicId")
    public String publicId;

    @SerializedName("Name")
    public String name;

    @SerializedName("Description")
    public String description;

    @SerializedName("ImageURL")
    public String imageURL;

    @SerializedName("MerchantId")
    public String merchantId;

    @SerializedName("MerchantName")
    public String merchantName;

    @SerializedName("MerchantLogoURL")
    public String merchantLogoURL;

    /**
     * The raw int code, readable through ProductSalesRuleTypeCode.fromId. A missing key gives 0,
     * which is NOT_SET.
     */
    @SerializedName("SalesRuleType")
    public int salesRuleType;

    @SerializedName("ProductLocations")
    public List<ProductLocation> productLocations;

    @SerializedName("DiscountInfo")
    public DiscountInfo discountInfo;

    @SerializedName("Price")
    public BigDecimal price;

    @SerializedName("SupportsQuantity")
    public Boolean supportsQuantity;

    @SerializedName("SingleSaleProduct")
    public Boolean singleSaleProduct;

    @SerializedName("ShowPrice")
    public Boolean showPrice;

    @SerializedName("CurrencySymbol")
    public String currencySymbol;

    @SerializedName("UnitName")
    public String unitName;

    /**
     * Unlike Product's Integer limits, these quantity fields are primitive int, so an absent key
     * reads as 0 instead of null.
     */
    @SerializedName("QuantityMinValue")
    public int quantityMinValue;

    @SerializedName("QuantityMaxValue")
    public int quantityMaxValue;

    @SerializedName("QuantityDefaultValue")
    public int quantityDefaultValue;

    @SerializedName("QuantityStep")
    public int quantityStep;
}
