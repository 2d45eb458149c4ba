/*
 * Holds membership data read by Gson: a member type, two discounts, and the merchant's id and
 * name. The discounts are Integer, so an absent key leaves them null rather than 0.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class MembershipInfo {

    @SerializedName("MemberType")
    public String memberType;

    @SerializedName("DiscountGolf")
    public Integer discountGolf;

    @SerializedName("DiscountOther")
    public Integer discountOther;

    @SerializedName("MerchantId")
    public String merchantId;

    @SerializedName("MerchantName")
    public String merchantName;


}
