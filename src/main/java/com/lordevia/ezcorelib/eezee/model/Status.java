/*
 * Gson model that reads one JSON flag, Status, into a primitive boolean that is false when the key
 * is absent.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class Status {
    @SerializedName(value = "Status")
    public boolean status;
}
