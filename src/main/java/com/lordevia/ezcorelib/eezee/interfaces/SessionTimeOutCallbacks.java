/*
 * Asks the app to prompt for a password given the current access token, reporting back through the
 * passed handler.
 */
package com.lordevia.ezcorelib.eezee.interfaces;

public interface SessionTimeOutCallbacks {
    void promptForPassword(String accessToken, SessionTimeOutHandlerCallbacks callbacks);
}
