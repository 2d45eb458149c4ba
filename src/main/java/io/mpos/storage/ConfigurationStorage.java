package io.mpos.storage;

import io.mpos.localization.ResultCallback;
import io.mpos.shared.provider.configuration.Configuration;

/**
 * Persists a single SDK configuration. Every method reports its result only through the callback,
 * on success with the value or null, on failure with an MposError.
 */
public interface ConfigurationStorage {

    /**
     * Requests the sdk configuration from the storage.
     *
     * @param callback for returning the Configuration or MposError
     */
    void getConfiguration(ResultCallback<Configuration> callback);

    /**
     * Sets the sdk configuration into the storage.
     *
     * @param configuration to be persisted
     * @param callback      for returning a MposError if any
     */
    void setConfiguration(Configuration configuration, ResultCallback<Void> callback);

    /**
     * Deletes any sdk configuration currently in the storage.
     *
     * @param callback for returning a MposError if any
     */
    void deleteConfiguration(ResultCallback<Void> callback);

}
