/*
 * Listener for a request's outcome: a negative response with a message, an error text, or a plain
 * positive response.
 */
package com.lordevia.ezcorelib.eezee.interfaces;

public interface NetworkRequestErrorCallbacks {
    void onNegativeResponse(String message);
    void onNetworkRequestError(String error);
    void onPositiveResponse();
}
