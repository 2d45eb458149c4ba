/*
 * Single callback run when a session ends; StaticLinks holds the shared instance.
 */
package com.lordevia.ezcorelib.eezee.interfaces;

public interface GoToLoginCallbacks {
    void onEndOfSession();
}
