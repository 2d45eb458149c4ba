/*
 * Carries a user name or an email address, plus two flags that choose whether a token goes to
 * email, to mobile or to both. Gson writes all three under PascalCase keys, and both flags are
 * primitives, so each defaults to false.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordData {

    @SerializedName("UserNameOrEmail")
    public String userNameOrEmail;

    @SerializedName("SendTokenToEmail")
    public boolean sendTokenToEmail;

    @SerializedName("SendTokenToMobile")
    public boolean sendTokenToMobile;

    public ForgotPasswordData(String userNameOrEmail, boolean sendTokenToEmail, boolean sendTokenToMobile) {
        this.userNameOrEmail = userNameOrEmail;
        this.sendTokenToEmail = sendTokenToEmail;
        this.sendTokenToMobile = sendTokenToMobile;
    }
}
