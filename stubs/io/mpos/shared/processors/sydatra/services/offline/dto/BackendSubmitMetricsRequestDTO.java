// Stand-in for io.mpos.shared.processors.sydatra.services.offline.dto.BackendSubmitMetricsRequestDTO of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors.sydatra.services.offline.dto;

import io.mpos.shared.processors.sydatra.services.response.dto.BackendMetricsDTO;
import java.util.List;

public class BackendSubmitMetricsRequestDTO {
    private List<BackendMetricsDTO> metrics;
    public void setMetrics(List<BackendMetricsDTO> metrics) {
        this.metrics = metrics;
    }
}
