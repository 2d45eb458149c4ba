/*
 * Company id and name, mapped from JSON by Gson.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class TaxiCompany {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;
}
