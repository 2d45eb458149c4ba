/*
 * Wraps one email address so that Gson writes it as a JSON object with the single key EmailId.
 */
package com.lordevia.ezcorelib.eezee.model;

import com.google.gson.annotations.SerializedName;

public class EmailId {

    @SerializedName("EmailId")
    public String emailId;

    public EmailId(String emailId) {
        this.emailId = emailId;
    }
}
