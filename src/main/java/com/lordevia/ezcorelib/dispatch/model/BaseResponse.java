/*
 * Gson-mapped success flag and message, shared by the response classes that extend it.
 */
package com.lordevia.ezcorelib.dispatch.model;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("isSuccess")
    public boolean isSuccess;
    @SerializedName("message")
    public String message;
}
