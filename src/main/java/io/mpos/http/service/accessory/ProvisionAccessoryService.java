/*
 * Registers an accessory for the current merchant by sending a caller-built payload with PUT to
 * the merchant's reader list under API version v2.1. The response is read as the
 * whitelisted-accessories DTO, the same type the list query uses.
 */
package io.mpos.http.service.accessory;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendProvisionAccessoryPayloadDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendWhitelistedAccessoriesServiceResponseDTO;

public class ProvisionAccessoryService extends MerchantAuthenticatedService {

    private BackendProvisionAccessoryPayloadDTO payload;

    public ProvisionAccessoryService(BackendProvisionAccessoryPayloadDTO payload, EndpointProvider endpointProvider, DeviceInformation deviceInformation, ProviderOptions providerOptions) {
        super(deviceInformation, endpointProvider, providerOptions);

        // The merchant identifier is read once, here, after the superclass constructor has run, so
        // the path is fixed for this instance.
        setEndPoint("merchants/" + getMerchantIdentifier() + "/readers");
        this.payload = payload;
    }

    /**
     * Uses PUT, unlike the POST services. No accessoryIdentifier is set, so no X-Accessory-Id
     * header is sent.
     */
    public void send(HttpServiceListener httpServiceListener){
        this.httpServiceListener = httpServiceListener;
        String url = createServiceUrl();

        putJson(url, payload, BackendWhitelistedAccessoriesServiceResponseDTO.class);
    }

    /**
     * Gives base + "v2.1/merchants/<merchant>/readers".
     */
    @Override
    protected String getApiVersion() {
        return API_VERSION_V2_1;
    }

}
