/*
 * Mutable holder pairing an int code with a message string.
 */
package com.lordevia.ezpossdk.api;

public class EZResponse {
    public String msg;
    public int code;

    public EZResponse() {
    }

    public EZResponse(int error, String message) {
        this.msg = message;
        this.code = error;
    }
}
