// Stand-in for io.mpos.core.processors.sydatra.SydatraAccessoryProvider of the card-payment SDK core (not in the sources): the
// accessory backend of the TEST and LIVE modes. The whitelist options are the merchant's readers and gateway features as the
// card-payment server lists them (WhitelistedAccessoriesService).
package io.mpos.core.processors.sydatra;

import io.mpos.errors.MposError;
import io.mpos.http.service.BaseHttpService;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.accessory.WhitelistedAccessoriesService;
import io.mpos.internal.processing.BaseAccessoryProvider;
import io.mpos.internal.processing.EndpointProvider;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.Provider;
import io.mpos.provider.ProviderOptions;
import io.mpos.provider.callbacks.ConfigurationListener;
import io.mpos.shared.cache.WhitelistCache;
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendWhitelistedAccessoriesServiceResponseDTO;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.ProcessingOptionsContainer;

public class SydatraAccessoryProvider extends BaseAccessoryProvider {
    private final DeviceInformation deviceInformation;
    private final EndpointProvider endpointProvider;
    private final ProviderOptions providerOptions;
    public SydatraAccessoryProvider(Object configuration, WhitelistCache whitelistCache, DeviceInformation deviceInformation, EndpointProvider endpointProvider, Provider provider, ProviderOptions providerOptions) {
        super(provider);
        this.deviceInformation = deviceInformation;
        this.endpointProvider = endpointProvider;
        this.providerOptions = providerOptions;
    }
    @Override
    public void getWhitelistOptions(final ConfigurationListener listener) {
        new WhitelistedAccessoriesService(deviceInformation, endpointProvider, providerOptions).send(
                new HttpServiceListener<BackendWhitelistedAccessoriesServiceResponseDTO>() {
                    @Override
                    public void onHTTPServiceFailure(BaseHttpService service, MposError error) {
                        listener.onError(error);
                    }
                    @Override
                    public void onHTTPServiceSuccess(BaseHttpService service, BackendWhitelistedAccessoriesServiceResponseDTO response) {
                        ProcessingOptionsContainer processingOptions = new ProcessingOptionsContainer();
                        for (ProcessingOptions.Feature feature : response.getFeatures()) processingOptions.addFeature(feature);
                        listener.onConfigurationLoaded(new DTOConversionHelper()
                                .createWhitelistAccessoriesFromBackendWhitelistReadersDTO(response.getWhitelistReaders()), processingOptions);
                    }
                });
    }
}
