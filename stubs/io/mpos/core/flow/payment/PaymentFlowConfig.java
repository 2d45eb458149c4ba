// Stand-in for io.mpos.core.flow.payment.PaymentFlowConfig of the card-payment SDK core (not in the sources): downloads the offline
// configuration through the transaction processor and stores it.
package io.mpos.core.flow.payment;

import io.mpos.core.flow.configuration.ConfigurationDownloader;
import io.mpos.core.storage.DataStorage;
import io.mpos.errors.MposError;
import io.mpos.internal.processing.BaseAccessoryProvider;
import io.mpos.internal.processing.MposOperations;
import io.mpos.internal.storage.StorageManager;
import io.mpos.localization.ResultCallback;
import io.mpos.shared.provider.configuration.Configuration;
import java.util.Locale;

/**
 * This stub downloads nothing: it returns the configuration it was given, first storing it when
 * dataStorage is a StorageManager; locale, operations and provider are ignored.
 */
public class PaymentFlowConfig extends ConfigurationDownloader {
    private final Configuration configuration;
    private final DataStorage dataStorage;
    public PaymentFlowConfig(Configuration configuration, DataStorage dataStorage, Locale locale, MposOperations operations, BaseAccessoryProvider baseAccessoryProvider) {
        this.configuration = configuration;
        this.dataStorage = dataStorage;
    }
    @Override
    public void download(final ResultCallback<Configuration> callback) {
        if (!(dataStorage instanceof StorageManager)) {
            callback.onSuccess(configuration);
            return;
        }
        ((StorageManager) dataStorage).getConfigurationStorage().setConfiguration(configuration, new ResultCallback<Void>() {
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
