/*
 * Fetches the merchant's offline configuration with a GET request. fetchOfflineConfiguration
 * stores the listener and builds the endpoint from the merchant identifier. It then reads a
 * BackendOfflineConfigurationResponseDTO with no request body.
 */
package io.mpos.sydatra.services.request;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.offline.dto.BackendOfflineConfigurationResponseDTO;

import java.util.Locale;

public class OfflineConfigurationService extends MerchantAuthenticatedService {

    public OfflineConfigurationService(DeviceInformation deviceInformation,
                                       EndpointProvider endpointProvider,
                                       ProviderOptions providerOptions) {
        super(deviceInformation, endpointProvider, providerOptions);
    }

    /**
     * The locale parameter is not used in the path here; no receipt options are appended, unlike
     * the transaction services.
     */
    public void fetchOfflineConfiguration(Locale locale, HttpServiceListener httpServiceListener) {
        this.httpServiceListener = httpServiceListener;
        // For merchant identifier M1 the path is merchants/M1/configurations/offline/tokens.
        String endpoint = String.format("merchants/%s/configurations/offline/tokens", getMerchantIdentifier());
        this.setEndPoint(endpoint);
        // A GET with only the URL, so all request input is carried in the path.
        getJson(createServiceUrl(), BackendOfflineConfigurationResponseDTO.class);
    }
}
