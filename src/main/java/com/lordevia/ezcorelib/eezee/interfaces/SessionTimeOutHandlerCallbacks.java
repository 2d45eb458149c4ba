/*
 * Result of a password prompt: success carries an access token, otherwise the prompt was canceled.
 */
package com.lordevia.ezcorelib.eezee.interfaces;

public interface SessionTimeOutHandlerCallbacks {
    void onSuccess(String accessToken);
    void onCanceled();
}
