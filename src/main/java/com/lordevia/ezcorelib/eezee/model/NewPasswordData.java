/*
 * Holds the old password, the new password and its confirmation for Gson. With no constructor, all
 * three start null until they are set.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class NewPasswordData {

    @SerializedName("OldPassword")
    public String oldPassword;

    @SerializedName("NewPassword")
    public String newPassword;

    @SerializedName("ConfirmPassword")
    public String confirmPassword;
}
