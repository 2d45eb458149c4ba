/*
 * Requests a server random for an accessory's authentication by POSTing to the serverRandom path.
 * The data-and-status response carries the value that AuthenticationService later takes as
 * serverRandomResponse.
 */
package io.mpos.http.service.accessory;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendDataStatusResponseDTO;

public class ServerRandomService extends MerchantAuthenticatedService {

    public ServerRandomService(DeviceInformation deviceInformation, EndpointProvider endpointProvider, ProviderOptions providerOption, String accessoryIdentifier) {
        super(deviceInformation, endpointProvider, providerOption);
        // Sibling of the authentication and sessionKey paths under the same reader authentication
        // prefix.
        setEndPoint("readers/verifone/" + accessoryIdentifier + "/authentication/serverRandom");
        this.accessoryIdentifier = accessoryIdentifier;
    }

    public void send(HttpServiceListener httpServiceListener) {
        this.httpServiceListener = httpServiceListener;
        String url = createServiceUrl();

        // Sends null as the body; the POST is just a trigger with no payload.
        postJson(url, null, BackendDataStatusResponseDTO.class);
    }

}
