/*
 * Address and coordinates of a pickup or destination point. The class is Serializable, and every
 * field is marked with Expose.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserLocation implements Serializable {

    /**
     * Expose only has an effect when Gson is built to exclude fields that lack it.
     */
    @Expose
    @SerializedName("address1")
    public String address1;

    @Expose
    @SerializedName("address2")
    public String address2;

    @Expose
    @SerializedName("postCode")
    public String postCode;

    @Expose
    @SerializedName("city")
    public String city;

    @Expose
    @SerializedName("latitude")
    public double latitude;

    @Expose
    @SerializedName("longitude")
    public double longitude;

    public UserLocation(){

    }

    /**
     * Copy constructor; a null source leaves the text fields null and both coordinates at 0.0
     * instead of throwing.
     */
    public UserLocation(final UserLocation inUserLocation){
        if(inUserLocation != null){
            address1 = inUserLocation.address1;
            address2 = inUserLocation.address2;
            postCode = inUserLocation.postCode;
            city = inUserLocation.city;
            latitude = inUserLocation.latitude;
            longitude = inUserLocation.longitude;
        }
    }

}
