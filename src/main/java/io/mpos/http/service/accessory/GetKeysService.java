/*
 * Fetches the keys stored for one accessory with a GET under API version v2.1. The result is read
 * into a get-keys response DTO.
 */
package io.mpos.http.service.accessory;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendGetKeysAccessoryServiceResponseDTO;

public class GetKeysService extends MerchantAuthenticatedService {

    public GetKeysService(DeviceInformation deviceInformation, EndpointProvider endpointProvider, ProviderOptions providerOption, String accessoryIdentifier) {
        super(deviceInformation, endpointProvider, providerOption);
        // Setting accessoryIdentifier as well also adds the X-Accessory-Id header to the request.
        setEndPoint("readers/" + accessoryIdentifier + "/keys");
        this.accessoryIdentifier = accessoryIdentifier;
    }

    /**
     * GET with no body; the listener must be stored before getJson starts.
     */
    public void send(HttpServiceListener httpServiceListener){
        this.httpServiceListener = httpServiceListener;
        String url = createServiceUrl();

        getJson(url, BackendGetKeysAccessoryServiceResponseDTO.class);
    }

    /**
     * Without this override the default v2 path would be used.
     */
    @Override
    protected String getApiVersion() {
        return API_VERSION_V2_1;
    }

}
