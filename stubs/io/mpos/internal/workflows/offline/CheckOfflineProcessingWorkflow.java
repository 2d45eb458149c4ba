// Stand-in for io.mpos.internal.workflows.offline.CheckOfflineProcessingWorkflow of the card-payment SDK core (not in the sources):
// offline processing runs on the stored offline configuration (the last synchronized one) when its processing options enable it;
// the provider's offline configuration takes it over.
package io.mpos.internal.workflows.offline;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.localization.ResultCallback;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.provider.configuration.OfflineConfiguration;
import io.mpos.storage.ConfigurationStorage;

public class CheckOfflineProcessingWorkflow {
    private final OfflineConfiguration configuration;
    private final ConfigurationStorage storage;
    public CheckOfflineProcessingWorkflow(OfflineConfiguration offlineConfiguration, ConfigurationStorage configurationStorage) {
        this.configuration = offlineConfiguration;
        this.storage = configurationStorage;
    }
    public void check(final ResultCallback<Configuration> callback) {
        storage.getConfiguration(new ResultCallback<Configuration>() {
            @Override
            public void onSuccess(Configuration stored) {
                if (stored.getProcessingOptionsContainer() == null
                        || !stored.getProcessingOptionsContainer().isFeatureEnabled(ProcessingOptions.Feature.OFFLINE_TRANSACTION_PROCESSING)) {
                    callback.onFailure(new DefaultMposError(ErrorType.SDK_FEATURE_NOT_ENABLED, "offline processing is not enabled for the merchant"));
                    return;
                }
                configuration.setWith(stored);
                callback.onSuccess(configuration);
            }
            @Override
            public void onFailure(MposError error) {
                callback.onFailure(error);
            }
        });
    }
}
