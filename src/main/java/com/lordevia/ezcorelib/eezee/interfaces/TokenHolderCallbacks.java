/*
 * Storage contract through which TokenManager reads and writes its Token; TokenManager
 * dereferences getToken() with no null check.
 */
package com.lordevia.ezcorelib.eezee.interfaces;

import com.lordevia.ezcorelib.eezee.model.Token;

/**
 * @see com.lordevia.ezcorelib.eezee.managers.TokenManager
 */
public interface TokenHolderCallbacks {
    Token getToken();
    void setToken(Token accessToken);
    void clearTokenData();
    boolean validate();
}
