// Stand-in for io.mpos.shared.processors.sydatra.services.response.dto.BackendWhitelistedAccessoriesServiceResponseDTO of the card-payment SDK core (not in the sources):
// the merchant's whitelisted readers and the gateway features its processing options enable.
package io.mpos.shared.processors.sydatra.services.response.dto;

import io.mpos.shared.provider.ProcessingOptions;
import java.util.ArrayList;
import java.util.List;

public class BackendWhitelistedAccessoriesServiceResponseDTO {
    private List<BackendWhitelistReaderDTO> whitelistReaders = new ArrayList<>();
    private List<ProcessingOptions.Feature> features = new ArrayList<>();
    public List<BackendWhitelistReaderDTO> getWhitelistReaders() {
        return whitelistReaders;
    }
    public List<ProcessingOptions.Feature> getFeatures() {
        return features;
    }
}
