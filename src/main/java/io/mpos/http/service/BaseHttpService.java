/*
 * Base for backend HTTP services. Each helper sends one call through an HttpClient, passing the
 * subclass's header map and a new ListenerAdapter. The adapter reports the outcome to
 * httpServiceListener, reading that field when the response arrives. The constructor sets the base
 * URL for the provider mode and captures the device id and mode for the user agent. setBaseURL and
 * setServiceWrapper can replace the URL and client later.
 */
package io.mpos.http.service;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.errors.MposError;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderMode;

import java.io.File;
import java.util.Map;

public abstract class BaseHttpService {

    protected HttpServiceListener httpServiceListener;
    protected DeviceInformation deviceInformation;
    private HttpClient serviceWrapper;
    private String providerMode;
    private String deviceId;
    private String baseURL;

    public BaseHttpService(DeviceInformation deviceInformation, EndpointProvider endpointProvider, ProviderMode providerMode) {
        this.deviceInformation = deviceInformation;
        // Starts with an OkHttpWrapper; setServiceWrapper can replace it with any other
        // HttpClient.
        this.serviceWrapper = new OkHttpWrapper();
        // Keeps only the enum constant's name, fixed at construction, for the user-agent text.
        this.providerMode = providerMode.name();
        this.deviceId = deviceInformation.getDeviceIdentifier();
        this.baseURL = endpointProvider.getBaseURL(providerMode);
    }

    public String createServiceUrl() {
        return baseURL;
    }

    protected String createUserAgentHeader() {
        // For example, SDK version 2.1, device id d1, mode TEST, os ANDROID and OS version 12 give
        // "sydatra.mpos.android/2.1 (client: d1, mode: TEST, os: ANDROID, version: 12)".
        return "sydatra.mpos.android/" + deviceInformation.getSdkInformation().getVersion() + " (client: " + deviceId + ", mode: " + providerMode + ", " +
                "os: " + deviceInformation.getOperatingSystem().toString() + ", version: " + deviceInformation.getVersion() + ")";
    }

    protected void get(String url) {
        serviceWrapper.requestString(HttpClient.HttpMethod.GET, url, new ListenerAdapter<String>(), getHeaderFields(), null);
    }

    public String getBaseURL() {
        String url = baseURL;
        if (url.endsWith("/")) {
            return url;
        }
        return url + "/";
    }

    public String getHeader(final String headerField) {
        Map<String, String> headers = getHeaderFields();
        // Returns null both when the subclass supplies no map and when the field is absent. The
        // map is rebuilt from getHeaderFields on every call.
        if (headers != null && headers.containsKey(headerField)) {
            return headers.get(headerField);
        }
        return null;
    }

    protected abstract Map<String, String> getHeaderFields();

    protected <T> void getJson(String url, Class<T> valueType) {
        serviceWrapper.requestObject(HttpClient.HttpMethod.GET, url, valueType, new ListenerAdapter< T>(), getHeaderFields(), null);
    }

    protected <T> void getJsonWithReducedTimeout(String url, Class<T> valueType) {
        // Like getJson, but sendObject makes the default wrapper use its short-timeout client: 10
        // s for read and write instead of 30 s.
        serviceWrapper.sendObject(HttpClient.HttpMethod.GET, url, valueType, new ListenerAdapter<T>(), getHeaderFields(), null);
    }

    protected <T, Q> void patchJson(String url, Q object, Class<T> valueType) {
        serviceWrapper.requestObject(HttpClient.HttpMethod.PATCH, url, valueType, new ListenerAdapter<T>(), getHeaderFields(), object);
    }

    protected void post(String url, Map<String, String> values) {
        // With the default wrapper, values must be non-null because it builds a form body from
        // them.
        serviceWrapper.requestString(HttpClient.HttpMethod.POST, url, new ListenerAdapter<String>(), getHeaderFields(), values);
    }

    protected <T, Q> void postJson(String url, Q object, Class<T> valueType) {
        serviceWrapper.requestObject(HttpClient.HttpMethod.POST, url, valueType, new ListenerAdapter<T>(), getHeaderFields(), object);
    }

    protected void postMultipart(String url, File file) {
        serviceWrapper.uploadFile(url, new ListenerAdapter<String>(), getHeaderFields(), file);
    }

    protected <T, Q> void putJson(String url, Q object, Class<T> valueType) {
        serviceWrapper.requestObject(HttpClient.HttpMethod.PUT, url, valueType, new ListenerAdapter<T>(), getHeaderFields(), object);
    }

    public void setBaseURL(String baseURL) {
        // Later requests use the new URL. The mode and device id in the user agent stay as the
        // constructor set them.
        this.baseURL = baseURL;
    }

    public void setServiceWrapper(HttpClient serviceWrapper) {
        this.serviceWrapper = serviceWrapper;
    }

    // Forwards results to httpServiceListener with this service as the source
    class ListenerAdapter<T> implements HttpServiceListener<T> {


        @Override
        public void onHTTPServiceFailure(BaseHttpService service, MposError error) {
            // Replaces the service argument with this outer service, so the listener learns which
            // service failed.
            httpServiceListener.onHTTPServiceFailure(BaseHttpService.this, error);
        }

        @Override
        public void onHTTPServiceSuccess(BaseHttpService service, T result) {
            // Uses the same source substitution as for failures and passes the typed result
            // through unchanged.
            httpServiceListener.onHTTPServiceSuccess(BaseHttpService.this, result);
        }

    }

}
