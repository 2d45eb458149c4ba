/*
 * Posts a key-generation payload for one accessory to its keys endpoint under API version v2.1.
 * The payload is supplied by the caller and sent as given, and the response is read into a
 * generate-keys response DTO.
 */
package io.mpos.http.service.accessory;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendGenerateKeysAccessoryServicePayloadDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendGenerateKeysAccessoryServiceResponseDTO;

public class GenerateKeysService extends MerchantAuthenticatedService {

    BackendGenerateKeysAccessoryServicePayloadDTO keysPayload;

    public GenerateKeysService(DeviceInformation deviceInformation, EndpointProvider endpointProvider, ProviderOptions providerOption, String accessoryIdentifier, BackendGenerateKeysAccessoryServicePayloadDTO payload) {
        super(deviceInformation, endpointProvider, providerOption);
        // Same path as GetKeysService; here it is reached with POST instead of GET.
        setEndPoint("readers/" + accessoryIdentifier + "/keys");

        // Kept by reference and serialized only when send runs, so changes made to it before then
        // are sent.
        this.keysPayload = payload;
        this.accessoryIdentifier = accessoryIdentifier;
    }

    public void send(HttpServiceListener httpServiceListener) {
        this.httpServiceListener = httpServiceListener;
        String url = createServiceUrl();

        postJson(url, keysPayload, BackendGenerateKeysAccessoryServiceResponseDTO.class);
    }

    /**
     * Moves this call to v2.1, giving base + "v2.1/readers/<id>/keys".
     */
    @Override
    protected String getApiVersion() {
        return API_VERSION_V2_1;
    }

}
