/*
 * Singleton for reading, saving and refreshing the auth Token, which it stores through the
 * TokenHolderCallbacks given to init. Most public methods call checkInitialized first and throw a
 * RuntimeException until init has run. A refresh goes through TphServices, either blocking in
 * refreshToken or in the background in asyncRefreshToken. Both paths pass the response to
 * handleRefreshResponse, which saves the body only on HTTP 200.
 */
package com.lordevia.ezcorelib.eezee.managers;

import android.text.TextUtils;

import com.lordevia.ezcorelib.eezee.interfaces.TokenHolderCallbacks;
import com.lordevia.ezcorelib.eezee.model.Token;
import com.lordevia.ezcorelib.eezee.services.TphServices;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class TokenManager {

    private static TokenManager sInstance;

    public static TokenManager getInstance() {
        if(sInstance == null) {
            sInstance = new TokenManager();
        }

        return sInstance;
    }

    private TokenHolderCallbacks tokenCallbacks;
    private TokenManager() {}

    public void init(TokenHolderCallbacks tokenCallbacks) {
        this.tokenCallbacks = tokenCallbacks;
    }

    public void clearToken() {
        checkInitialized();
        tokenCallbacks.getToken().clear();
    }

    public boolean isAccessTokenNotEmpty() {
        checkInitialized();
        // True only when the access token is neither null nor empty, per TextUtils.isEmpty.
        return !TextUtils.isEmpty(tokenCallbacks.getToken().acccessToken);
    }

    public String getAccessToken() {
        checkInitialized();
        return tokenCallbacks.getToken().acccessToken;
    }

    public String getRefreshToken() {
        checkInitialized();
        return tokenCallbacks.getToken().refreshToken;
    }

    /**
     * Blocks on a synchronous execute, so call it off the Android main thread. It returns the HTTP
     * status, for example 200 after the new token is saved or 400 on a bad request, and 0 when the
     * call throws an IOException.
     */
    public int refreshToken() {
        checkInitialized();
        Call<Token> call = TphServices.getsInstance().refreshToken();

        try {
            Response<Token> response = call.execute();
            return handleRefreshResponse(response);
        } catch (IOException e) {
            Timber.w(e.toString());
        }

        return 0;
    }

    /**
     * Does not call checkInitialized up front, but a 200 response still reaches saveToken, which
     * does. onFailure does nothing, so a transport failure leaves the stored token as it was.
     */
    public void asyncRefreshToken() {
        Call<Token> call = TphServices.getsInstance().refreshToken();

        call.enqueue(new Callback<Token>() {
            @Override
            public void onResponse(Call<Token> call, Response<Token> response) {
                handleRefreshResponse(response);
            }

            @Override
            public void onFailure(Call<Token> call, Throwable t) {

            }
        });

    }

    public void saveToken(Token token) {
        checkInitialized();
        // A null token, such as a null response body, is only logged, and the stored token stays
        // unchanged.
        if(token!= null)
            tokenCallbacks.setToken(token);
        else
            Timber.d("Can't save access token. It's null.");
    }

    public boolean isInitiated() {
        return tokenCallbacks != null;
    }

    private int handleRefreshResponse(Response<Token> response) {
        // Only 200 saves a token; 400 and every other code, including other 2xx codes, are just
        // logged. The raw code is returned in every case.
        if(response.code() == 200) {
            Timber.d("Token refreshed successfully");
            saveToken(response.body());
        }
        else if(response.code() == 400) {
            //Bad request
            Timber.d("Token refresh failed with 400");
        }
        else {
            Timber.d("Token refresh failed with unknown code.");
        }

        return response.code();
    }

    private void checkInitialized() {
        if(tokenCallbacks == null)
            throw new RuntimeException("Need to init TokenManager");
    }

}
