// GENERATED-STANDIN
// Stand-in for io.mpos.core.flow.configuration.ConfigurationDownloader of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.flow.configuration;

import io.mpos.localization.ResultCallback;
import io.mpos.shared.provider.configuration.Configuration;

public class ConfigurationDownloader {
    public Object download(ResultCallback<Configuration> p0) {
        return null;
    }
}
