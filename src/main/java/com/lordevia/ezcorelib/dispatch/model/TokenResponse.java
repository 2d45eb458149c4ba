/*
 * Token reply; unlike the other replies, it does not extend BaseResponse.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class TokenResponse {

    @SerializedName("value")
    public DispatchToken value;
}
