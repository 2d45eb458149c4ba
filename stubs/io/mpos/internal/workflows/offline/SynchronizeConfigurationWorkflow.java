// Stand-in for io.mpos.internal.workflows.offline.SynchronizeConfigurationWorkflow of the card-payment SDK core (not in the sources):
// stores the offline configuration and hands it back as the synchronized one.
package io.mpos.internal.workflows.offline;

import io.mpos.errors.MposError;
import io.mpos.internal.processing.BaseAccessoryProvider;
import io.mpos.internal.processing.MposOperations;
import io.mpos.internal.storage.StorageManager;
import io.mpos.localization.ResultCallback;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.provider.configuration.OfflineConfiguration;
import java.util.Locale;

public class SynchronizeConfigurationWorkflow {
    private final OfflineConfiguration configuration;
    private final StorageManager storageManager;
    public SynchronizeConfigurationWorkflow(OfflineConfiguration configuration, StorageManager storageManager, Locale locale,
                                            MposOperations operations, BaseAccessoryProvider accessoryProvider) {
        this.configuration = configuration;
        this.storageManager = storageManager;
    }
    public void synchronize(final ResultCallback<Configuration> callback) {
        storageManager.getConfigurationStorage().setConfiguration(configuration, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void ignored) {
                callback.onSuccess(configuration);
            }
            @Override
            public void onFailure(MposError error) {
                callback.onFailure(error);
            }
        });
    }
}
