package com.belvito.christianiataxidriver.managers;

import cz.msebera.android.httpclient.Header;

/**
 * Contains the callback methods of the APIs.
 * (Declared in Java so that the Kotlin callbacks may take the headers and error as nullable or not.)
 */
public abstract class IRestResponse {

    /**
     * Called to inform caller about the starting of request.
     */
    public void onStart() {
    }

    /**
     * Called to inform caller about the end of request.
     * @param statusCode - Server's response code.
     * @param headers - Server's response header.
     * @param responseBytes - Server's response body.
     */
    public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBytes);

    /**
     * Called to inform caller about the failure of request.
     * @param statusCode - Server's response code.
     * @param headers - Server's response header.
     * @param responseBytes - Server's response body.
     * @param error - Error model.
     */
    public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable error);
}
