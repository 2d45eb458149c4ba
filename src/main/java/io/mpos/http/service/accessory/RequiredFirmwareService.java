/*
 * Asks which firmware an accessory requires, with a GET under the default version. Unlike its
 * siblings, it takes the accessory at send time, so one instance can query several accessories in
 * turn.
 */
package io.mpos.http.service.accessory;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendAccessoryServicesResponseDTO;

public class RequiredFirmwareService extends MerchantAuthenticatedService {

    /**
     * No endpoint is set here, so createServiceUrl must not be called before send.
     */
    public RequiredFirmwareService(DeviceInformation deviceInformation, EndpointProvider endpointProvider, ProviderOptions providerOption) {
        super(deviceInformation, endpointProvider, providerOption);
    }

    /**
     * Sets the identifier and endpoint before building the URL; with "A1" the result is base +
     * "v2/readers/A1/requiredFirmware". Each call overwrites the previous accessory.
     */
    public void send(String accessoryIdentifier, HttpServiceListener httpServiceListener) {
        this.httpServiceListener = httpServiceListener;
        this.accessoryIdentifier = accessoryIdentifier;

        setEndPoint(String.format("readers/%s/requiredFirmware", accessoryIdentifier));
        String url = createServiceUrl();
        getJson(url, BackendAccessoryServicesResponseDTO.class);
    }

}
