/*
 * Asks which software an accessory requires, with a GET on its requiredSoftware path under the
 * default v2 version, and reads an accessory-services response DTO. The accessory is fixed at
 * construction.
 */
package io.mpos.http.service.accessory;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendAccessoryServicesResponseDTO;

public class RequiredSoftwareService extends MerchantAuthenticatedService {

    public RequiredSoftwareService(DeviceInformation deviceInformation, EndpointProvider endpointProvider, ProviderOptions providerOption, String accessoryIdentifier) {
        super(deviceInformation, endpointProvider, providerOption);
        // accessoryIdentifier is also set, so the X-Accessory-Id header is sent with the query.
        setEndPoint("readers/" + accessoryIdentifier + "/requiredSoftware");
        this.accessoryIdentifier = accessoryIdentifier;
    }

    /**
     * Listener stored first, then the URL is built from the endpoint set in the constructor.
     */
    public void send(HttpServiceListener httpServiceListener){
        this.httpServiceListener = httpServiceListener;
        String url = createServiceUrl();

        getJson(url, BackendAccessoryServicesResponseDTO.class);
    }

}
