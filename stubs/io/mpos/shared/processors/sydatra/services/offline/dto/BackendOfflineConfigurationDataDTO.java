// GENERATED-STANDIN
// Stand-in for io.mpos.shared.processors.sydatra.services.offline.dto.BackendOfflineConfigurationDataDTO of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors.sydatra.services.offline.dto;

import io.mpos.shared.provider.configuration.MerchantDetails;

public class BackendOfflineConfigurationDataDTO {
    private Object active;
    private Object deprecated;
    private MerchantDetails merchantDetails;
    public Object getActive() {
        return active;
    }
    public Object getDeprecated() {
        return deprecated;
    }
    public MerchantDetails getMerchantDetails() {
        return merchantDetails;
    }
}
