/*
 * Passes every success and failure reply, with its arguments unchanged, to an optional wrapped
 * IRestResponse; when that callback is null, the reply is dropped.
 */
package com.belvito.christianiataxidriver

import com.belvito.christianiataxidriver.managers.IRestResponse

import cz.msebera.android.httpclient.Header

class ForwardingRestResponse(private val callback: IRestResponse?) : IRestResponse() {

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {
        callback?.onSuccess(statusCode, headers, responseBody)
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, error: Throwable?) {
        callback?.onFailure(statusCode, headers, responseBody, error)
    }
}
