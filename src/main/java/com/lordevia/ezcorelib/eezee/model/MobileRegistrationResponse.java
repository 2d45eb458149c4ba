/*
 * Holds a phone number with its status, who invited it and when, parsed from JSON by Gson.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class MobileRegistrationResponse implements Serializable {


    @SerializedName("PhoneNumber")
    public String phoneNumber;

    /**
     * Status is a primitive int, so a missing Status key reads as 0.
     */
    @SerializedName("Status")
    public int status;

    @SerializedName("InvitedBy")
    public String invitedBy;

    @SerializedName("InvitedOn")
    public Date invitedOn;

}
