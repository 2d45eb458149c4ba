// Stand-in for io.mpos.shared.offline.ConfigurationDtoToConfigurationConverter of the card-payment SDK core (not in the sources): the
// configuration tokens (the server's token strings) and merchant details of an offline configuration, and the stored configuration.
package io.mpos.shared.offline;

import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import io.mpos.shared.provider.configuration.ConfigurationToken;
import io.mpos.shared.provider.configuration.MerchantDetails;
import java.util.ArrayList;
import java.util.List;

public class ConfigurationDtoToConfigurationConverter {
    public ConfigurationDtoToConfigurationConverter(DTOConversionHelper p0) {
    }
    protected ConfigurationDtoToConfigurationConverter() {
    }
    public ConfigurationToken createActiveConfigurationTokenFromDto(Object p0) {
        return p0 == null ? null : new ConfigurationToken(p0.toString());
    }
    public io.mpos.shared.provider.configuration.Configuration createConfiguration(io.mpos.shared.offline.dto.LocalConfigurationDto p0) {
        return p0 != null ? p0.getConfiguration() : null;
    }
    public List<ConfigurationToken> createDeprecatedConfigurationTokensFromDto(Object p0) {
        List<ConfigurationToken> tokens = new ArrayList<>();
        if (p0 != null) for (Object token : (List<?>) p0) tokens.add(createActiveConfigurationTokenFromDto(token));
        return tokens;
    }
    public MerchantDetails createMerchantDetailsFromDto(MerchantDetails p0) {
        return p0;
    }
}
