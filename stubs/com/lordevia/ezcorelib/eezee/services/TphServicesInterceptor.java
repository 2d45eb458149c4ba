// Stands in for the payment-hub SDK's TphServicesInterceptor (com.lordevia.ezcorelib), which is not in the sources.
package com.lordevia.ezcorelib.eezee.services;

import android.util.Base64;

import com.lordevia.ezcorelib.eezee.links.StaticLinks;
import com.google.gson.Gson;
import com.lordevia.ezcorelib.eezee.managers.TokenManager;
import com.lordevia.ezcorelib.eezee.model.Token;
import com.lordevia.ezcorelib.eezee.utils.LocaleUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs every pay-hub request: the token request carries the API id and secret as Basic
 * credentials, every other request the stored access token as Bearer; a granted token is saved. A 401 on any other request
 * tries one token refresh and repeats the request once; if that fails too, the session is ended.
 */
public class TphServicesInterceptor implements Interceptor {

    private static final String TOKEN_PATH = "/Token";

    private final String apiId;
    private final String apiSecretKey;

    public TphServicesInterceptor(String apiId, String apiSecretKey) {
        this.apiId = apiId;
        this.apiSecretKey = apiSecretKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        boolean isTokenRequest = original.url().encodedPath().endsWith(TOKEN_PATH);

        Response response = chain.proceed(sign(original, isTokenRequest));
        // A granted token is kept for the requests that follow, whoever asked for it.
        if (isTokenRequest && response.code() == 200 && TokenManager.getInstance().isInitiated()) {
            TokenManager.getInstance().saveToken(new Gson().fromJson(response.peekBody(Long.MAX_VALUE).string(), Token.class));
        }
        if (response.code() != 401 || isTokenRequest || !TokenManager.getInstance().isInitiated()
                || TokenManager.getInstance().getRefreshToken() == null) {
            return response;
        }

        response.close();
        if (TokenManager.getInstance().refreshToken() == 200) {
            return chain.proceed(sign(original, false));
        }
        if (StaticLinks.sGoToLoginCallbacks != null) {
            StaticLinks.sGoToLoginCallbacks.onEndOfSession();
        }
        return chain.proceed(sign(original, false));
    }

    private Request sign(Request original, boolean isTokenRequest) {
        Request.Builder builder = original.newBuilder()
                .header("Accept", "application/json")
                .header("Accept-Language", LocaleUtils.getAcceptLanguage());
        if (isTokenRequest) {
            String credentials = apiId + ":" + apiSecretKey;
            builder.header("Authorization", "Basic "
                    + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        } else if (TokenManager.getInstance().isInitiated() && TokenManager.getInstance().isAccessTokenNotEmpty()) {
            builder.header("Authorization", "Bearer " + TokenManager.getInstance().getAccessToken());
        }
        return builder.build();
    }
}
