/*
 * Sends an accessory's authentication challenge, its data and KSN, to the sessionKey path and
 * expects a data-and-status response. The payload is built from the challenge once in the
 * constructor.
 */
package io.mpos.http.service.accessory;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.accessories.AuthenticationChallenge;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendDataStatusResponseDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendSessionAuthenticationAccessoryServicePayloadDTO;

public class SessionKeyService extends MerchantAuthenticatedService {

    /**
     * Same payload type as AuthenticationService, but both fields are filled here.
     */
    BackendSessionAuthenticationAccessoryServicePayloadDTO sessionPayload;

    public SessionKeyService(DeviceInformation deviceInformation, EndpointProvider endpointProvider, ProviderOptions providerOption, String accessoryIdentifier, AuthenticationChallenge authenticationChallenge) {
        super(deviceInformation, endpointProvider, providerOption);
        setEndPoint("readers/verifone/" + accessoryIdentifier + "/authentication/sessionKey");

        // Data and KSN are read from the challenge at construction, so a null challenge fails
        // here, not in send.
        sessionPayload = new BackendSessionAuthenticationAccessoryServicePayloadDTO(authenticationChallenge.getData(), authenticationChallenge.getKsn());
        this.accessoryIdentifier = accessoryIdentifier;
    }

    /**
     * Listener stored before posting, because postJson takes no listener.
     */
    public void send(HttpServiceListener httpServiceListener) {
        this.httpServiceListener = httpServiceListener;
        String url = createServiceUrl();

        postJson(url, sessionPayload, BackendDataStatusResponseDTO.class);
    }

}
