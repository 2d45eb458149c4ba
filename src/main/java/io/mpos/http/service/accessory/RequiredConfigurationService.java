/*
 * Asks which configuration an accessory requires, with a GET on its requiredConfiguration path.
 * The answer is read into the accessory-services response DTO, the same type the firmware and
 * software queries use.
 */
package io.mpos.http.service.accessory;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendAccessoryServicesResponseDTO;

public class RequiredConfigurationService extends MerchantAuthenticatedService {

    public RequiredConfigurationService(DeviceInformation deviceInformation, EndpointProvider endpointProvider, ProviderOptions providerOption, String accessoryIdentifier) {
        super(deviceInformation, endpointProvider, providerOption);
        // Path fixed per instance at construction; accessoryIdentifier is also set, which adds the
        // accessory header.
        setEndPoint("readers/" + accessoryIdentifier + "/requiredConfiguration");
        this.accessoryIdentifier = accessoryIdentifier;
    }

    /**
     * Listener stored first so the base class can deliver the result; the default v2 version
     * applies.
     */
    public void send(HttpServiceListener httpServiceListener){
        this.httpServiceListener = httpServiceListener;
        String url = createServiceUrl();

        getJson(url, BackendAccessoryServicesResponseDTO.class);
    }

}
