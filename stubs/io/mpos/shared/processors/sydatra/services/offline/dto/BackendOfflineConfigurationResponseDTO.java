// GENERATED-STANDIN
// Stand-in for io.mpos.shared.processors.sydatra.services.offline.dto.BackendOfflineConfigurationResponseDTO of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors.sydatra.services.offline.dto;


public class BackendOfflineConfigurationResponseDTO {
    private BackendOfflineConfigurationDataDTO data;
    public BackendOfflineConfigurationDataDTO getData() {
        return data;
    }
}
