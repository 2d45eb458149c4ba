/*
 * Lists the accessories registered for the current merchant with a GET on the merchant's reader
 * list under API version v2.1. The path matches ProvisionAccessoryService, which writes to it with
 * PUT.
 */
package io.mpos.http.service.accessory;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendWhitelistedAccessoriesServiceResponseDTO;

public class WhitelistedAccessoriesService extends MerchantAuthenticatedService {

    public WhitelistedAccessoriesService(DeviceInformation deviceInformation, EndpointProvider endpointProvider, ProviderOptions providerOption) {
        super(deviceInformation, endpointProvider, providerOption);

        // The merchant identifier is taken once at construction, after super has run.
        setEndPoint("merchants/" + getMerchantIdentifier() + "/readers");
    }

    /**
     * No accessory identifier is set, so only the fixed headers are sent.
     */
    public void send(HttpServiceListener httpServiceListener) {
        this.httpServiceListener = httpServiceListener;
        String url = createServiceUrl();

        getJson(url, BackendWhitelistedAccessoriesServiceResponseDTO.class);
    }

    /**
     * Gives base + "v2.1/merchants/<merchant>/readers".
     */
    @Override
    protected String getApiVersion() {
        return API_VERSION_V2_1;
    }

}
