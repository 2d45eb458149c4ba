package com.belvito.christianiataxidriver.managers

import cz.msebera.android.httpclient.Header

/**
 * Contains the callback methods of the APIs.
 */
abstract class IRestResponse {

    /**
     * Called to inform caller about the starting of request.
     */
    open fun onStart() {}

    /**
     * Called to inform caller about the end of request.
     * @param statusCode - Server's response code.
     * @param headers - Server's response header.
     * @param responseBytes - Server's response body.
     */
    abstract fun onSuccess(statusCode: Int, headers: Array<Header>, responseBytes: ByteArray?)

    /**
     * Called to inform caller about the failure of request.
     * @param statusCode - Server's response code.
     * @param headers - Server's response header.
     * @param responseBytes - Server's response body.
     * @param error - Error model.
     */
    abstract fun onFailure(
        statusCode: Int,
        headers: Array<Header>,
        responseBytes: ByteArray?,
        error: Throwable
    )
}
