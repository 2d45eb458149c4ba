// Stand-in for io.mpos.shared.offline.ConfigurationToConfigurationDtoConverter of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.offline;

import io.mpos.shared.offline.dto.LocalConfigurationDto;
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;

public class ConfigurationToConfigurationDtoConverter {
    public ConfigurationToConfigurationDtoConverter(DTOConversionHelper conversionHelper) {
    }
    protected ConfigurationToConfigurationDtoConverter() {
    }
    public LocalConfigurationDto createConfigurationDto(io.mpos.shared.provider.configuration.Configuration configuration) {
        return new LocalConfigurationDto(configuration);
    }
}
