/*
 * Gson body carrying one email address under the Email key.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class Email {
    @SerializedName("Email")
    public String email;

    public Email(String email) {
        this.email = email;
    }
}
