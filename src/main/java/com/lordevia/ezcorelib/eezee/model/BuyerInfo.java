/*
 * Gson model bundling a buyer with their cards and amount limit settings; the lists are null when
 * absent from the JSON.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BuyerInfo {
    @SerializedName("Buyer")
    public Buyer buyer;
    @SerializedName("Cards")
    public ArrayList<Card> cards;
    @SerializedName("AmountLimitSettings")
    public ArrayList<AmountLimitSetting> amountLimitSettings;
}
