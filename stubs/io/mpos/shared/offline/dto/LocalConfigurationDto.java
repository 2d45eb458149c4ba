// Stand-in for io.mpos.shared.offline.dto.LocalConfigurationDto of the card-payment SDK core (not in the sources): the offline
// configuration as it is stored.
package io.mpos.shared.offline.dto;

import io.mpos.shared.provider.configuration.Configuration;

public class LocalConfigurationDto {
    private final Configuration configuration;
    public LocalConfigurationDto(Configuration configuration) {
        this.configuration = configuration;
    }
    public Configuration getConfiguration() {
        return configuration;
    }
}
