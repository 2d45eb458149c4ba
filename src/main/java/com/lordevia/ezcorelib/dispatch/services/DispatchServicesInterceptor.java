/*
 * Rewrites every outgoing dispatch request and inspects the responses to one path. Each request
 * gets JSON Accept and Content-Type headers, an Accept-Language value from LocaleUtils, and,
 * unless the path is the token path, the stored dispatch token as Authorization. After the call, a
 * 200 response on that exact path has its body buffered, parsed as a JSON string and stored
 * through setDispatchToken. The response itself goes back to Retrofit unchanged.
 */
package com.lordevia.ezcorelib.dispatch.services;

import com.google.gson.Gson;
import com.lordevia.ezcorelib.eezee.interfaces.DispatchTokenHolderCallbacks;
import com.lordevia.ezcorelib.eezee.utils.LocaleUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import timber.log.Timber;

public class DispatchServicesInterceptor implements Interceptor {

    /**
     * Compared with equals against the whole encoded path, so it matches only a request whose path
     * is exactly this string, not one that merely ends with it.
     */
    private static final String TOKEN_REQUEST_URL = "/Token";

    private final DispatchTokenHolderCallbacks tokenCallbacks;

    private final static Charset utf8Charset = Charset.forName("UTF-8");

    public DispatchServicesInterceptor(DispatchTokenHolderCallbacks tokenCallbacks) {
        this.tokenCallbacks = tokenCallbacks;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        final String urlPath = original.url().encodedPath();

        Request.Builder requestBuilder = original.newBuilder();

        requestBuilder.header("Accept", "application/json");
        requestBuilder.header("Content-Type", "application/json");
        requestBuilder.header("Accept-Language", LocaleUtils.getAcceptLanguage());
        // The path test is done once on the original request, so the Authorization decision and
        // the later token capture agree.
        addAuthHeader(requestBuilder, TOKEN_REQUEST_URL.equals(urlPath));

        Request request = requestBuilder.build();

        Response response = chain.proceed(request);

        // save the token from the token response
        if (response.code() == 200 && TOKEN_REQUEST_URL.equals(urlPath)) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                long contentLength = responseBody.contentLength();
                BufferedSource source = responseBody.source();
                // Buffering the whole body and then reading a clone leaves the original buffer
                // unconsumed, so Retrofit's Gson converter can still read the body afterwards.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                // contentLength is -1 when the length is unknown, which still passes this test;
                // only a declared empty body is skipped.
                if (contentLength != 0) {
                    String bodyString = buffer.clone().readString(utf8Charset);

                    // the body is parsed as a single token string
                    String accessToken = new Gson().fromJson(bodyString, String.class);
                    // Gson returns null for an empty body or a JSON null, so nothing is stored; a
                    // body that is an object instead of a string makes Gson throw out of
                    // intercept.
                    if (accessToken != null) {
                        saveToken(accessToken);
                    }
                }
            }
        }

        return response;
    }

    private void addAuthHeader(Request.Builder requestBuilder, boolean isRefreshTokenRequest) {
        // The token is read fresh on every request, so a newly saved token applies from the next
        // call on.
        String token = tokenCallbacks.getDispatchToken();

        if (token != null && token.length() > 0 && !isRefreshTokenRequest) {
            // The token becomes the raw header value with no scheme prefix, and header() replaces
            // any Authorization already on the request.
            requestBuilder.header("Authorization", String.format("%s", token));
        }
    }

    private void saveToken(String token) {
        if (token != null) {
            tokenCallbacks.setDispatchToken(token);
        } else {
            Timber.d("Can't save access token. It's null.");
        }
    }
    
}
