/*
 * Holds a user name, a new password with its confirmation, and a reset token for Gson. The fields
 * are capitalized like their JSON keys and are all set by the constructor.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordData {

    @SerializedName("UserName")
    public  String UserName;
    @SerializedName("NewPassword")
    public   String NewPassword;
    @SerializedName("ConfirmPassword")
    public   String ConfirmPassword;

    @SerializedName("ResetPasswordToken")
    public  String ResetPasswordToken;

    public ResetPasswordData(String userName, String newPassword, String confirmPassword, String resetPasswordToken) {
        UserName = userName;
        NewPassword = newPassword;
        ConfirmPassword = confirmPassword;
        ResetPasswordToken = resetPasswordToken;
    }
}
