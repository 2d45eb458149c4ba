package io.mpos.http.service;

import bolts.Task;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import io.mpos.backend.serialization.BackendPayloadSerializer;
import io.mpos.backend.accessories.FailureContinuation;
import io.mpos.backend.accessories.JsonRequestBody;
import io.mpos.localization.SslContextProvider;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.SdkBuildType;
import io.mpos.shared.processors.sydatra.services.response.BackendObjectMapper;
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendErrorDTO;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.TlsVersion;

public class OkHttpWrapper implements HttpClient {
    private static final String TAG = "OkHttpWrapper";
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient longTimeoutClient;
    private static OkHttpClient shortTimeoutClient;
    private final ObjectMapper objectMapper = new BackendObjectMapper();
    private final BackendPayloadSerializer serializer = BackendPayloadSerializer.INSTANCE;
    private static boolean sslPinningFailed;
    private static Exception sslPinningError;

    public OkHttpWrapper() {
        if (longTimeoutClient == null) {
            longTimeoutClient = createClient(10, 30);
        }
        if (shortTimeoutClient == null) {
            shortTimeoutClient = createClient(10, 10);
        }
    }

    public static MposError createErrorFromException(Exception e) {
        Log.w(TAG, "Request failed: " + e + " " + Arrays.toString(e.getStackTrace()));
        if (e instanceof SSLHandshakeException || e instanceof CertificateException) {
            return new DefaultMposError(
                    ErrorType.SERVER_PINNING_WITH_REMOTE_FAILED,
                    "SSL endpoint could not be verified. Please make sure you are able to connect directly to our backend. error=" + e);
        }
        if (e instanceof SocketTimeoutException) {
            return new DefaultMposError(
                    ErrorType.SERVER_TIMEOUT,
                    "Server timeout, error=" + e);
        }
        DefaultMposError defaultMposError = new DefaultMposError(
                ErrorType.SERVER_UNAVAILABLE,
                "Server unavailable, error=" + e);
        defaultMposError.add(e);
        return defaultMposError;
    }

    public static MposError createErrorFromResponse(Response response, ObjectMapper objectMapper) {
        Log.w(TAG, "Request failed: " + response + " ");
        String errorMessage = response.code() + ": " + response.message();
        if (response.code() == 504 || response.code() == 408) {
            response.close();
            return new DefaultMposError(
                    ErrorType.SERVER_TIMEOUT,
                    "Service timeout, error=" + errorMessage);
        }
        if (response.message() != null && response.message().contains("authentication challenges")) {
            response.close();
            return new DefaultMposError(
                    ErrorType.SERVER_AUTHENTICATION_FAILED,
                    "Authentication failed. Have you provided the correct merchant id and merchant secret?, error=" + errorMessage);
        }
        if (response.code() == 401) {
            response.close();
            return new DefaultMposError(
                    ErrorType.SERVER_AUTHENTICATION_FAILED,
                    "Authentication failed. Have you provided the correct merchant id and merchant secret?, error=" + errorMessage);
        }
        if (response.code() == 503) {
            response.close();
            return new DefaultMposError(
                    ErrorType.SERVER_UNAVAILABLE,
                    "Service unavailable, error= " + errorMessage);
        }
        if(response.code() == 413){
            response.close();
            return new DefaultMposError(ErrorType.SERVER_PAYLOAD_EXCEEDED,
                    "Server payload exceeded the maximum size" );
        }
        String errorBody = null;
        try {
            errorBody = response.body().string();
            BackendErrorDTO backendErrorDTO = objectMapper.readValue(errorBody, BackendErrorDTO.class);
            return new DTOConversionHelper().createMposError(backendErrorDTO);

        } catch (Exception e) {
            Log.w(TAG, "result of error mapping: " + e.getLocalizedMessage());
            return new DefaultMposError(ErrorType.SERVER_INVALID_RESPONSE, "Invalid response from server=" + errorBody);
        }
    }

    private <T> T parseResponse(Response response, Class<T> valueType) throws IOException {
        T responseValue;
        try {
            responseValue = objectMapper.readValue(response.body().byteStream(), valueType);
            if (SdkBuildType.isDebugBuild()) {
                Log.d(TAG, "Response body: " + serializer.serialize(responseValue));
            }
        } finally {
            response.body().close();
        }
        return responseValue;
    }

    private String httpMethodName(HttpMethod method) {
        String httpMethod;
        switch (method) {
            case GET:
            case POST:
            case PUT:
            case DELETE:
            case PATCH:
                httpMethod = method.name();
                break;
            default:
                httpMethod = "GET";
        }
        return httpMethod;
    }

    private OkHttpClient createClient(int connectTimeoutSeconds, int readWritetimeoutSeconds) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(new Cache(new File("/cacheDir"), 1024 * 1024));
        builder.networkInterceptors().add(new ProfilingInterceptor(TAG));
        builder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(readWritetimeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(readWritetimeoutSeconds, TimeUnit.SECONDS);
        try {
            SslContextProvider.SslHolder sslHolder = SslContextProvider.SslHolder.create();
            ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .build();

            List<ConnectionSpec> specs = new ArrayList<ConnectionSpec>();
            specs.add(spec);
            specs.add(ConnectionSpec.CLEARTEXT);
            builder.connectionSpecs(specs);

            builder.sslSocketFactory(sslHolder.getSslSocketFactory(), sslHolder.getTrustManager());
        } catch (KeyStoreException | CertificateException | IOException | KeyManagementException | NoSuchAlgorithmException e) {
            Log.w(TAG, "SSL pinning failed: " + e.getMessage(), e);
            sslPinningFailed = true;
            sslPinningError = e;
        }
        return builder.build();
    }

    private <Q> Request buildRequest(String url, final HttpMethod method, Map<String, String> headers, Q payload) {
        Request.Builder builder = new Request.Builder()
                .url(url)
                .headers(Headers.of(headers));

        if (method != HttpMethod.GET) {
            builder.method(httpMethodName(method), new JsonRequestBody<Q>(JSON_MEDIA_TYPE, payload, objectMapper));
        }
        Request request = builder.build();
        if (SdkBuildType.isDebugBuild() && payload != null) {
            Log.d(TAG, "Request body: " + serializer.serialize(payload));
        }
        return request;
    }

    private RequestBody buildFormBody(Map<String, String> values) {
        if (values == null) {
            throw new IllegalArgumentException("Expected map with body names and values");
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                throw new IllegalArgumentException("Body params cannot be null");
            }
            String key = entry.getKey().trim();
            String value = entry.getValue().trim();
            if (key.length() == 0 || key.indexOf('\u0000') != -1 || value.indexOf('\u0000') != -1) {
                throw new IllegalArgumentException("Unexpected body param: " + key + ": " + value);
            }
            builder.add(key, value);
        }
        return builder.build();
    }

    private <T> void notifySslPinningFailure(HttpServiceListener<T> listener) {
        DefaultMposError e = new DefaultMposError(
                ErrorType.SERVER_PINNING_WITH_REMOTE_FAILED,
                "SSL endpoint could not be verified. Please make sure you are able to connect directly to our backend.");
        e.add(sslPinningError);
        listener.onHTTPServiceFailure(null, e);
    }

    private <T, Q> void executeJsonRequest(OkHttpClient client, final HttpMethod method, String url, final Class<T> valueType, final HttpServiceListener<T> listener, Map<String, String> headers, Q payload) {
        Log.i(TAG, "Starting JSON request=" + method + " url=" + url);
        if (sslPinningFailed) {
            Log.w(TAG, "An SSLException has occurred");
            notifySslPinningFailure(listener);
            return;
        }

        Request request = buildRequest(url, method, headers, payload);
        enqueueJsonCall(client, request, valueType, listener);
    }

    private <T> void enqueueJsonCall(OkHttpClient client, Request request, final Class<T> valueType, final HttpServiceListener<T> listener) {
        if (request == null) {
            return;
        }
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "Failed:" + e.getLocalizedMessage(), e);
                Task.callInBackground(() -> {
                    listener.onHTTPServiceFailure(null, createErrorFromException(e));
                    return null;
                }).continueWith(FailureContinuation.forHttpService("HTTP request failed", listener));
            }

            @Override
            public void onResponse(Call call, final Response response) {
                if (response.isSuccessful()) {
                    Task.callInBackground(() -> {
                        listener.onHTTPServiceSuccess(null, parseResponse(response, valueType));
                        return null;
                    }).continueWith(FailureContinuation.forHttpService("HTTP successful request handling", listener));
                } else {
                    Task.callInBackground(() -> {
                        listener.onHTTPServiceFailure(null, createErrorFromResponse(response, objectMapper));
                        return null;
                    }).continueWith(FailureContinuation.forHttpService("HTTP unsuccessful request handling", listener));
                }
            }

        });
    }

    private <T> void enqueueStringRequest(Request request, final HttpServiceListener<String> listener) {
        if (request == null) {
            return;
        }
        FirebasePerfOkHttpClient.enqueue(longTimeoutClient.newCall(request),
                new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Task.callInBackground(() -> {
                            listener.onHTTPServiceFailure(null, createErrorFromException(e));
                            return null;
                        }).continueWith(FailureContinuation.forHttpService("HTTP request failed", listener));
                    }

                    @Override
                    public void onResponse(Call call, final Response response) {
                        if (response.isSuccessful()) {
                            Task.callInBackground(() -> {
                                ResponseBody body = response.body();
                                listener.onHTTPServiceSuccess(null, body != null ? body.string() : "");
                                return null;
                            }).continueWith(FailureContinuation.forHttpService("HTTP successful request handling", listener));
                        } else {
                            Task.callInBackground(() -> {
                                listener.onHTTPServiceFailure(null, createErrorFromResponse(response, objectMapper));
                                return null;
                            }).continueWith(FailureContinuation.forHttpService("HTTP unsuccessful request handling", listener));
                        }
                    }


                });
    }

    private Request buildStringRequest(final HttpMethod method, String url, HttpServiceListener<String> listener, Map<String, String> headers, Map<String, String> values) {
        if (sslPinningFailed) {
            notifySslPinningFailure(listener);
            return null;
        }

        Request request = null;
        if (values == null && method == HttpMethod.GET) {
            request = new Request.Builder()
                    .url(url)
                    .headers(Headers.of(headers))
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .headers(Headers.of(headers))
                    .method(httpMethodName(method), buildFormBody(values))
                    .build();
        }
        return request;
    }

    private Request buildMultipartRequest(String url, HttpServiceListener<String> listener, Map<String, String> headers, File file) {
        if (sslPinningFailed) {
            notifySslPinningFailure(listener);
            return null;
        }
        if (file == null) {
            throw new IllegalArgumentException("Expected file parameter");
        }

        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/zip"), file))
                .build();
        Request request = new Request.Builder()
                .url(url)
                .headers(Headers.of(headers))
                .method(httpMethodName(HttpMethod.POST), requestBody)
                .build();
        return request;
    }

    @Override
    public void requestString(HttpMethod method, String url, HttpServiceListener<String> listener, Map<String, String> headers, Map<String, String> values) {
        Log.i(TAG, "Starting request=" + method + " url=" + url);
        Log.d(TAG, "payload= " + values);

        Request request = buildStringRequest(method, url, listener, headers, values);
        if (request == null) {
            Log.w(TAG, "Unable to create request");
            return;
        }
        Log.d(TAG, "Request:" + request.toString());
        enqueueStringRequest(request, listener);
    }

    @Override
    public <T, Q> void requestObject(HttpMethod method, String url, final Class<T> valueType, final HttpServiceListener<T> listener, Map<String, String> headers, Q payload) {
        executeJsonRequest(longTimeoutClient, method, url, valueType, listener, headers, payload);
    }

    @Override
    public void uploadFile(String url, HttpServiceListener<String> listener, Map<String, String> headers, File file) {
        if (file == null) {
            return;
        }

        Log.i(TAG, "Starting request=POST(MULTIPART) url=" + url);
        Request request = buildMultipartRequest(url, listener, headers, file);
        if (request == null) {
            Log.w(TAG, "Unable to create request");
            return;
        }
        Log.d(TAG, "Request:" + request.toString());
        enqueueStringRequest(request, listener);
    }

    @Override
    public <T, Q> void sendObject(HttpMethod method, String url, final Class<T> valueType, final HttpServiceListener<T> listener, Map<String, String> headers, Q payload) {
        executeJsonRequest(shortTimeoutClient, method, url, valueType, listener, headers, payload);
    }

}
