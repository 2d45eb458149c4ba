// Stand-in for io.mpos.shared.offline.ConfigurationDtoToConfigurationConverter of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.offline;

import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import io.mpos.shared.provider.configuration.ConfigurationToken;
import io.mpos.shared.provider.configuration.MerchantDetails;
import java.util.List;

public class ConfigurationDtoToConfigurationConverter {
    public ConfigurationDtoToConfigurationConverter(DTOConversionHelper p0) {
    }
    protected ConfigurationDtoToConfigurationConverter() {
    }
    public ConfigurationToken createActiveConfigurationTokenFromDto(Object p0) {
        return null;
    }
    public io.mpos.shared.provider.configuration.Configuration createConfiguration(io.mpos.shared.offline.dto.LocalConfigurationDto p0) {
        return p0 != null ? p0.getConfiguration() : null;
    }
    public List<ConfigurationToken> createDeprecatedConfigurationTokensFromDto(Object p0) {
        return null;
    }
    public MerchantDetails createMerchantDetailsFromDto(MerchantDetails p0) {
        return null;
    }
}
