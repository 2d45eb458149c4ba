/*
 * Gson model of an OAuth-style token response using snake_case keys, plus user contact and
 * confirmation details. Only the user fields carry @Expose, so Gson restricted to exposed fields
 * leaves out access_token, refresh_token and token_type.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Token {
    @SerializedName("access_token")
    public String acccessToken;

    @SerializedName("refresh_token")
    public String refreshToken;

    @SerializedName("token_type")
    public String tokenType;

    @Expose
    @SerializedName("userName")
    public String userName;

    @Expose
    @SerializedName(".issued")
    public String issued;

    @Expose
    @SerializedName("expires_in")
    public Integer expiresIn;

    @Expose
    @SerializedName("phoneNumber")
    public String phoneNumber;

    @Expose
    @SerializedName("emailConfirmed")
    public boolean emailConfirmed;

    @Expose
    @SerializedName("phoneNumberConfrmed")
    public boolean phoneNumberConfrmed;

    @Expose
    @SerializedName("email")
    public String email;

    /**
     * Nulls the tokens and the contact strings but leaves tokenType, issued, expiresIn and both
     * confirmation flags unchanged.
     */
    public void clear() {
        acccessToken = null;
        refreshToken = null;
        phoneNumber = null;
        email = null;
        userName = null;
    }

}
