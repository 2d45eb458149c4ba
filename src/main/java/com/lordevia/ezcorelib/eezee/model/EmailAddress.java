/*
 * Gson body carrying one recipient address under the ToAddress key.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class EmailAddress {
    @SerializedName("ToAddress")
    public String toAddress;

    public EmailAddress(String toAddress) {
        this.toAddress = toAddress;
    }
}
