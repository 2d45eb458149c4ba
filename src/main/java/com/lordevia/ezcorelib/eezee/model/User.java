/*
 * Gson request body for a new account, with five fields serialized under the capitalized keys
 * shown and all filled through the one constructor.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("ConfirmPassword")
    public String ConfirmPassword;
    @SerializedName("Email")
    public String Email;
    @SerializedName("Password")
    public String Password;
    @SerializedName("PhoneNumber")
    public String PhoneNumber;
    @SerializedName("Username")
    public String Username;

    /**
     * Arguments are assigned by position, so a call that swaps password and confirmPassword would
     * not be caught here.
     */
    public User(String confirmPassword, String email, String password, String phoneNumber, String username) {
        ConfirmPassword = confirmPassword;
        Email = email;
        Password = password;
        PhoneNumber = phoneNumber;
        Username = username;
    }
}
