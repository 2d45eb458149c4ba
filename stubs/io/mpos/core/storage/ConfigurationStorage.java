// Stand-in for io.mpos.core.storage.ConfigurationStorage of the card-payment SDK core (not in the sources): the stored
// offline configuration as the accessory update check reads it.
package io.mpos.core.storage;

import io.mpos.localization.ResultCallback;
import io.mpos.shared.provider.configuration.Configuration;

public interface ConfigurationStorage {
    boolean isAvailable();
    Loader getOfflineConfigurationLoader();

    interface Loader {
        void load(ResultCallback<Configuration> callback);
    }
}
