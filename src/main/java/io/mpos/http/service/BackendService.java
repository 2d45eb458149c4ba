/*
 * Base for backend REST calls: subclasses set an endpoint path, and createServiceUrl joins it onto
 * the base URL and an API version. getHeaderFields adds the fixed headers plus any identifiers a
 * subclass has filled in. Subclasses change only the version, via getApiVersion, and their
 * endpoint. One JSON mapper is shared by every instance.
 */
package io.mpos.http.service;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderMode;

import java.util.HashMap;
import java.util.Map;

public abstract class BackendService extends BaseHttpService {

    public static final String API_VERSION_V1 = "v1";
    public static final String API_VERSION_V2 = "v2";
    public static final String API_VERSION_V2_1 = "v2.1";
    public static final String API_VERSION_V2_2 = "v2.2";
    public static final String API_VERSION_V3 = "v3";

    /**
     * Static, so every service instance and subclass serializes through the same mapper.
     */
    private static ObjectMapper objectMapper = new ObjectMapper();

    protected String accessoryIdentifier;
    protected String transactionIdentifier;
    protected String connectedAccessorySerialNumber;
    protected String endPoint;

    public BackendService(DeviceInformation deviceInformation, EndpointProvider endpointProvider, ProviderMode mode) {
        super(deviceInformation, endpointProvider, mode);
    }

    /**
     * Builds base URL + version + "/" + endPoint; with version "v2" and endPoint "readers/A1/keys"
     * this gives base + "v2/readers/A1/keys". endPoint must be set first, or the text "null" is
     * appended.
     */
    @Override
    public String createServiceUrl() {
        String prefix = "";
        String suffix = "";

        String apiVersion = this.getApiVersion();
        if (!apiVersion.endsWith("/")) {
            apiVersion += "/";
        }

        prefix = this.getBaseURL() + apiVersion;
        suffix = endPoint;

        return prefix + suffix;
    }

    /**
     * Default version; a subclass overrides this to change only the version segment of its URL.
     */
    protected String getApiVersion() {
        return API_VERSION_V2;
    }

    /**
     * Builds a new map on each call. The three identifier headers are sent only when their field
     * is neither null nor empty, so services that never set an identifier omit that header.
     */
    @Override
    protected Map<String, String> getHeaderFields() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Accept", "application/json");
        headerMap.put("User-Agent", createUserAgentHeader());
        headerMap.put("X-Sdk-Build", deviceInformation.getSdkInformation().getBuild());

        if (accessoryIdentifier != null && !accessoryIdentifier.isEmpty()) {
            headerMap.put("X-Accessory-Id", accessoryIdentifier);
        }

        if (transactionIdentifier != null && !transactionIdentifier.isEmpty()) {
            headerMap.put("X-Transaction-Id", transactionIdentifier);
        }

        if (connectedAccessorySerialNumber != null && !connectedAccessorySerialNumber.isEmpty()) {
            headerMap.put("X-Accessory-Serial-Number", connectedAccessorySerialNumber);
        }

        return headerMap;
    }

    protected ObjectMapper getObjectMapper() {
        return objectMapper;
    }

    /**
     * Only the path after the version segment; createServiceUrl reads this field when it is
     * called.
     */
    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

}
