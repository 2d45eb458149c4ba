// GENERATED-STANDIN
// Stand-in for io.mpos.core.processors.sydatra.services.request.builder.SydatraRequestBuilder of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.processors.sydatra.services.request.builder;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.offline.TransactionToOfflineTransactionDtoConverter;
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;

public class SydatraRequestBuilder {
    public SydatraRequestBuilder(DeviceInformation p0, EndpointProvider p1, ProviderOptions p2, DTOConversionHelper p3, TransactionToOfflineTransactionDtoConverter p4) {
    }
    protected SydatraRequestBuilder() {
    }
}
