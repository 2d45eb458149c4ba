/*
 * Posts the accessory's reply to a server random challenge to the reader authentication endpoint
 * and expects a data-and-status response. The payload and URL are fixed in the constructor, and
 * send only attaches the listener and fires the POST.
 */
package io.mpos.http.service.accessory;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendDataStatusResponseDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendSessionAuthenticationAccessoryServicePayloadDTO;

public class AuthenticationService extends MerchantAuthenticatedService {

    /**
     * Built once in the constructor, with only the data slot filled.
     */
    BackendSessionAuthenticationAccessoryServicePayloadDTO sessionPayload;

    public AuthenticationService(DeviceInformation deviceInformation, EndpointProvider endpointProvider, ProviderOptions providerOption, String accessoryIdentifier, String serverRandomResponse) {
        super(deviceInformation, endpointProvider, providerOption);
        setEndPoint("readers/verifone/" + accessoryIdentifier + "/authentication/authentication");

        // The second payload field is left null here, while SessionKeyService fills it with a KSN.
        sessionPayload = new BackendSessionAuthenticationAccessoryServicePayloadDTO(serverRandomResponse, null);
        this.accessoryIdentifier = accessoryIdentifier;
    }

    /**
     * The listener is stored on the instance first because postJson takes no listener argument.
     */
    public void send(HttpServiceListener httpServiceListener) {
        this.httpServiceListener = httpServiceListener;
        String url = createServiceUrl();

        postJson(url, sessionPayload, BackendDataStatusResponseDTO.class);
    }

}
