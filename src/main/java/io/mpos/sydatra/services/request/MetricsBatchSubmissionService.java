/*
 * Uploads a batch of metrics records in one POST. submitMetricsBatch stores the listener, points
 * the request at metricsBatches with no merchant in the path, and wraps the caller's list in a
 * BackendSubmitMetricsRequestDTO. It then posts it. The request is pinned to v2.1.
 */
package io.mpos.sydatra.services.request;

import io.mpos.internal.processing.EndpointProvider;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.http.service.MerchantAuthenticatedService;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.processors.sydatra.services.offline.dto.BackendSubmitMetricsRequestDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendMetricsDTO;

import java.util.List;

public class MetricsBatchSubmissionService extends MerchantAuthenticatedService {

    public MetricsBatchSubmissionService(DeviceInformation deviceInformation,
                                         EndpointProvider endpointProvider,
                                         ProviderOptions providerOptions) {
        super(deviceInformation, endpointProvider, providerOptions);
    }

    /**
     * The list is handed to the request DTO as given; no check is made here for null or empty
     * lists.
     */
    public void submitMetricsBatch(List<BackendMetricsDTO> backendMetricsDTOs, HttpServiceListener httpServiceListener) {
        this.httpServiceListener = httpServiceListener;
        // A fixed endpoint, so each call targets the same path whatever the merchant.
        this.setEndPoint("metricsBatches");
        BackendSubmitMetricsRequestDTO backendSubmitMetricsRequestDTO = new BackendSubmitMetricsRequestDTO();
        backendSubmitMetricsRequestDTO.setMetrics(backendMetricsDTOs);
        // The expected response type is the same class as the request DTO, so the reply is read in
        // that shape.
        postJson(createServiceUrl(), backendSubmitMetricsRequestDTO, BackendSubmitMetricsRequestDTO.class);
    }

    @Override
    protected String getApiVersion() {
        return "v2.1";
    }
}
