/*
 * Gson model with a single DefaultUserReference value, which stays null when the key is missing.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class UserReferenceData {
    @SerializedName("DefaultUserReference")
    public String defaultUserReference;
}
