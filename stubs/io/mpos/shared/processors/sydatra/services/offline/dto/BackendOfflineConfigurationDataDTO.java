// GENERATED-STANDIN
// Stand-in for io.mpos.shared.processors.sydatra.services.offline.dto.BackendOfflineConfigurationDataDTO of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors.sydatra.services.offline.dto;

import io.mpos.shared.provider.configuration.MerchantDetails;

public class BackendOfflineConfigurationDataDTO {
    public Object getActive() {
        return null;
    }
    public Object getDeprecated() {
        return null;
    }
    public MerchantDetails getMerchantDetails() {
        return null;
    }
}
