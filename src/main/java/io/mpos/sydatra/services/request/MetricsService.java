/*
 * Posts a single metrics record to the metrics endpoint. submitMetrics stores the listener, sets
 * the fixed endpoint and asks the injected helper for a BackendMetricsDTO, which it builds with no
 * input from the caller. It then posts it under v2.1.
 */
package io.mpos.sydatra.services.request;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendMetricsDTO;

public class MetricsService extends MerchantAuthenticatedService {

    /**
     * Source of the metrics payload; the caller supplies nothing but the listener.
     */
    private DTOConversionHelper conversionHelper;

    public MetricsService(DeviceInformation deviceInformation,
                          EndpointProvider endpointProvider,
                          ProviderOptions providerOptions,
                          DTOConversionHelper conversionHelper) {
        super(deviceInformation, endpointProvider, providerOptions);
        this.conversionHelper = conversionHelper;
    }

    public void submitMetrics(HttpServiceListener listener) {
        this.httpServiceListener = listener;
        // Fixed path with no merchant or session identifier, set before the URL is built.
        this.setEndPoint("metrics");
        BackendMetricsDTO metricsDTO = conversionHelper.createBackendMetricsDTO();
        // The reply is expected in the same BackendMetricsDTO shape as the request.
        postJson(createServiceUrl(), metricsDTO, BackendMetricsDTO.class);
    }

    @Override
    protected String getApiVersion() {
        return "v2.1";
    }
}
