// Stand-in for io.mpos.core.flow.configuration.ConfigurationDownloader of the card-payment SDK core (not in the sources): fetches the
// offline configuration for the accessory update check.
package io.mpos.core.flow.configuration;

import io.mpos.localization.ResultCallback;
import io.mpos.shared.provider.configuration.Configuration;

public abstract class ConfigurationDownloader {
    public abstract void download(ResultCallback<Configuration> callback);
}
