/*
 * Holds the token string read from the token key of a token reply.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class DispatchToken {

    @SerializedName("token")
    public String token;
}
