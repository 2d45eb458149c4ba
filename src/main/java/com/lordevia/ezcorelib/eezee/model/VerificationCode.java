/*
 * Gson body carrying one verification code under the key VerificationCode, filled by the
 * constructor.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class VerificationCode {
    @SerializedName("VerificationCode")
    public String VerificationCode;

    public VerificationCode(String verificationCode) {
        VerificationCode = verificationCode;
    }
}
