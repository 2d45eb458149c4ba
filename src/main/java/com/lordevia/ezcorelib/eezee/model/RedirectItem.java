/*
 * Holds a name and value pair; the empty constructor leaves both fields null.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class RedirectItem {

    @SerializedName("Name")
    public String name;

    @SerializedName("Value")
    public String value;

    public RedirectItem(){}
    public RedirectItem(String name, String value){
        this.name = name;
        this.value = value;
    }
}
