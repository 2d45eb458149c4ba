/*
 * Holds a phone number and its country code, written as JSON by Gson, and also implements
 * Serializable.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MobileRegistrationRequest implements Serializable {


    @SerializedName("PhoneNumberCountryCode")
    public String phoneNumberCountryCode;

    @SerializedName("PhoneNumber")
    public String phoneNumber;
}
