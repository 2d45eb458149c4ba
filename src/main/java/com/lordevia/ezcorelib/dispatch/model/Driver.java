/*
 * Driver identity, an id and a name, nested inside DriverInfo.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class Driver {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;
}
