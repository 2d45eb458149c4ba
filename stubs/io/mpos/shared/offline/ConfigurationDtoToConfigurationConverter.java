// Stand-in for io.mpos.shared.offline.ConfigurationDtoToConfigurationConverter of the card-payment SDK core (not in the sources): the
// configuration tokens (the server's token strings) and merchant details of an offline configuration, and the stored configuration.
package io.mpos.shared.offline;

import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import io.mpos.shared.provider.configuration.ConfigurationToken;
import io.mpos.shared.provider.configuration.MerchantDetails;
import java.util.ArrayList;
import java.util.List;

public class ConfigurationDtoToConfigurationConverter {
    public ConfigurationDtoToConfigurationConverter(DTOConversionHelper conversionHelper) {
    }
    protected ConfigurationDtoToConfigurationConverter() {
    }
    public ConfigurationToken createActiveConfigurationTokenFromDto(Object tokenDto) {
        return tokenDto == null ? null : new ConfigurationToken(tokenDto.toString());
    }
    public io.mpos.shared.provider.configuration.Configuration createConfiguration(io.mpos.shared.offline.dto.LocalConfigurationDto configurationDto) {
        return configurationDto != null ? configurationDto.getConfiguration() : null;
    }
    public List<ConfigurationToken> createDeprecatedConfigurationTokensFromDto(Object tokenDtos) {
        List<ConfigurationToken> tokens = new ArrayList<>();
        if (tokenDtos != null) for (Object token : (List<?>) tokenDtos) tokens.add(createActiveConfigurationTokenFromDto(token));
        return tokens;
    }
    public MerchantDetails createMerchantDetailsFromDto(MerchantDetails merchantDetails) {
        return merchantDetails;
    }
}
