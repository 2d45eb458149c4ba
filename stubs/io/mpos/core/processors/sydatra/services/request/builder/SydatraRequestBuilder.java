// Stand-in for io.mpos.core.processors.sydatra.services.request.builder.SydatraRequestBuilder of the card-payment SDK core
// (not in the sources): the backend services of the online transaction processor, built from the device, endpoint and options.
package io.mpos.core.processors.sydatra.services.request.builder;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.internal.processors.sydatra.services.request.facade.BackendServiceFacade;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.offline.TransactionToOfflineTransactionDtoConverter;
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;

public class SydatraRequestBuilder extends BackendServiceFacade {
    public SydatraRequestBuilder(DeviceInformation deviceInformation, EndpointProvider endpointProvider, ProviderOptions providerOptions, DTOConversionHelper conversionHelper, TransactionToOfflineTransactionDtoConverter offlineTransactionDtoConverter) {
        super(deviceInformation, endpointProvider, providerOptions, conversionHelper, offlineTransactionDtoConverter);
    }
}
