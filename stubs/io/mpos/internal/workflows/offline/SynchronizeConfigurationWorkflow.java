// Stand-in for io.mpos.internal.workflows.offline.SynchronizeConfigurationWorkflow of the card-payment SDK core (not in the sources):
// loads the merchant's offline configuration (whitelist and processing options from the accessory backend, configuration tokens
// and merchant details from the transaction backend), keeps it in the provider's offline configuration,
// stores it and hands it back as the synchronized one.
package io.mpos.internal.workflows.offline;

import io.mpos.errors.MposError;
import io.mpos.internal.processing.BaseAccessoryProvider;
import io.mpos.internal.processing.MposOperations;
import io.mpos.internal.storage.StorageManager;
import io.mpos.localization.ResultCallback;
import io.mpos.provider.callbacks.ConfigurationListener;
import io.mpos.provider.callbacks.OfflineConfigurationListener;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.provider.configuration.ConfigurationToken;
import io.mpos.shared.provider.configuration.MerchantDetails;
import io.mpos.shared.provider.configuration.OfflineConfiguration;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class SynchronizeConfigurationWorkflow {
    private final OfflineConfiguration configuration;
    private final StorageManager storageManager;
    private final Locale locale;
    private final MposOperations operations;
    private final BaseAccessoryProvider accessoryProvider;
    public SynchronizeConfigurationWorkflow(OfflineConfiguration configuration, StorageManager storageManager, Locale locale,
                                            MposOperations operations, BaseAccessoryProvider accessoryProvider) {
        this.configuration = configuration;
        this.storageManager = storageManager;
        this.locale = locale;
        this.operations = operations;
        this.accessoryProvider = accessoryProvider;
    }
    public void synchronize(final ResultCallback<Configuration> callback) {
        accessoryProvider.getWhitelistOptions(new ConfigurationListener() {
            @Override
            public void onError(MposError error) {
                callback.onFailure(error);
            }
            @Override
            public void onConfigurationLoaded(Set<WhitelistAccessory> whitelistAccessories, ProcessingOptionsContainer processingOptions) {
                if (whitelistAccessories != null) configuration.setWhitelistAccessories(whitelistAccessories);
                configuration.setProcessingOptionsContainer(processingOptions);
                operations.loadConfiguration(locale, new OfflineConfigurationListener() {
                    @Override
                    public void failure(MposError error) {
                        callback.onFailure(error);
                    }
                    @Override
                    public void success(ConfigurationToken activeToken, List<ConfigurationToken> deprecatedTokens, MerchantDetails merchantDetails) {
                        configuration.setActiveToken(activeToken);
                        configuration.setDeprecatedTokens(deprecatedTokens);
                        configuration.setMerchantDetails(merchantDetails);
                        store(callback);
                    }
                });
            }
        });
    }
    private void store(final ResultCallback<Configuration> callback) {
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
