/*
 * Nests a Merchant, its Terminal and its Settings as the three objects of one JSON document read
 * by Gson.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class MerchantInfo {

    @SerializedName("Merchant")
    public Merchant merchant;

    @SerializedName("Terminal")
    public Terminal terminal;

    @SerializedName("Settings")
    public Settings settings;
}
