// Stand-in for io.mpos.core.storage.DataStorage of the card-payment SDK core (not in the sources): the SDK's stores seen
// as one; the offline configuration is read from the configuration store.
package io.mpos.core.storage;

public abstract class DataStorage implements ConfigurationStorage {
    protected abstract io.mpos.storage.ConfigurationStorage getConfigurationStore();

    @Override
    public boolean isAvailable() {
        return getConfigurationStore() != null;
    }

    @Override
    public Loader getOfflineConfigurationLoader() {
        return callback -> getConfigurationStore().getConfiguration(callback);
    }
}
