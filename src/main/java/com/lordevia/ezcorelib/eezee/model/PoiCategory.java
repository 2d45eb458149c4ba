/*
 * Holds an id and text pair for Gson that is also Serializable. The empty constructor leaves both
 * fields null.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PoiCategory implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("text")
    public String text;

    public PoiCategory() {

    }

    public PoiCategory(String id, String text){
        this.id = id;
        this.text = text;
    }
}
