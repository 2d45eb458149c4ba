/*
 * Abstract base for app data that is kept in preferences storage and also implements
 * TokenHolderCallbacks; subclasses supply the client id, the client secret and the behaviour of
 * resetEeZeePayService.
 */
package com.lordevia.ezcorelib.eezee.patterns;

import android.content.Context;

import com.lordevia.ezcorelib.eezee.interfaces.TokenHolderCallbacks;

public abstract class AppDataHolder extends SharedPreferencesStorage implements TokenHolderCallbacks {
    public AppDataHolder(Context context, String prefsName, CryptoCallbacks cryptoCallbacks) {
        super(context, prefsName, cryptoCallbacks);
    }

    public abstract String getClientId();

    public abstract String getClientSecret();

    public abstract void resetEeZeePayService();

}
