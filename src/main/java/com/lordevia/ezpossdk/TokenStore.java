/*
 * Keeps the access token, the merchant, the client credentials, the mode and the offline flag.
 * When persistence is on, each value goes to shared preferences under its own key. The constructor
 * restores them through load. Every save writes all fields together, so any change to one field
 * persists them all. clearTokenData removes only the stored token and leaves the other keys alone.
 */
package com.lordevia.ezpossdk;

import android.content.Context;

import com.google.gson.Gson;
import com.lordevia.ezcorelib.eezee.interfaces.TokenHolderCallbacks;
import com.lordevia.ezcorelib.eezee.model.MerchantInfo;
import com.lordevia.ezcorelib.eezee.model.Token;
import com.lordevia.ezcorelib.eezee.patterns.SharedPreferencesStorage;
import com.lordevia.ezpossdk.api.EZMode;

/**
 * Keeps track of token data, merchant information and credentials, persisted in
 * shared preferences when persistence is enabled.
 */

class TokenStore extends SharedPreferencesStorage implements TokenHolderCallbacks {

    protected Token token;
    protected MerchantInfo merchant;

    protected String clientId;
    protected String clientSecret;
    protected EZMode mode;

    protected boolean offlineModuleEnabled;

    protected Context context;
    protected boolean persist;

    /**
     * The token starts as an empty object so getToken is non-null when nothing is stored; load may
     * then replace it.
     */
    public TokenStore(Context context, boolean persistenceEnabled) {
        super(context, "com.lordevia.EZPOSSDK", null);
        this.context = context.getApplicationContext();
        this.persist = persistenceEnabled;
        token = new Token();
        load();
    }


    @Override
    public Token getToken() {
        return token;
    }

    @Override
    public void setToken(Token token) {
        this.token = token;
        save();
    }

    @Override
    public boolean validate() {
        // Only checks that an access token is present; it does not check expiry.
        return token != null && token.acccessToken != null;
    }

    @Override
    public void clearTokenData() {
        // The token is cleared in place, so anyone holding the same Token object also sees it
        // emptied.
        if (token != null) {
            token.clear();
        }
        if (persist) {
            deleteValue("com.lordevia.TOKEN");
        }
    }

    /**
     * Clears the mode, merchant, credentials and offline module flag, then saves.
     */
    protected void reset() {
        mode = null;
        merchant = null;
        clientId = null;
        clientSecret = null;
        offlineModuleEnabled = false;
        save();
    }

    /**
     * Null fields are passed to saveKeyValue as they are. Gson writes a null token or merchant as
     * the text "null", and the offline flag as "true" or "false".
     */
    protected void save() {
        if (!persist) {
            // Don't persist anything if false.
            return;
        }
        Gson gson = new Gson();
        saveKeyValue("com.lordevia.TOKEN", gson.toJson(token));
        saveKeyValue("com.lordevia.MERCHANT", gson.toJson(merchant));
        saveKeyValue("com.lordevia.CLIENT_ID", clientId);
        saveKeyValue("com.lordevia.CLIENT_SECRET", clientSecret);
        saveKeyValue("com.lordevia.EZMODE", (mode == null) ? null : mode.toString());
        saveKeyValue("com.lordevia.OFFLINE_MODULE_PREF", gson.toJson(offlineModuleEnabled));
    }

    /**
     * A missing key leaves the field at its current value. A stored "null" token turns back into a
     * null token.
     */
    private void load() {
        if (!persist){
            // Don't load anything if false.
            return;
        }
        Gson gson = new Gson();
        String json;
        if ((json = getValueByKey("com.lordevia.TOKEN")) != null) {
            token = gson.fromJson(json, Token.class);
        }

        if ((json = getValueByKey("com.lordevia.MERCHANT")) != null) {
            merchant = gson.fromJson(json, MerchantInfo.class);
        }

        clientId = getValueByKey("com.lordevia.CLIENT_ID");
        clientSecret = getValueByKey("com.lordevia.CLIENT_SECRET");

        if ((json = getValueByKey("com.lordevia.EZMODE")) != null) {
            // valueOf throws IllegalArgumentException if the stored text matches no EZMode
            // constant.
            mode = EZMode.valueOf(json);
        }

        if ((json = getValueByKey("com.lordevia.OFFLINE_MODULE_PREF")) != null) {
            offlineModuleEnabled = gson.fromJson(json, boolean.class);
        }
    }
}
