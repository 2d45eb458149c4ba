// Stand-in for io.mpos.internal.storage.StorageManager of the card-payment SDK core (not in the sources): holds the
// configuration, metrics and transaction stores the offline mode reads and writes.
package io.mpos.internal.storage;

import io.mpos.storage.ConfigurationStorage;
import io.mpos.storage.MetricsStorage;
import io.mpos.storage.TransactionStorage;

public class StorageManager extends io.mpos.core.storage.DataStorage {
    private final ConfigurationStorage configurationStorage;
    private final MetricsStorage metricsStorage;
    private final TransactionStorage transactionStorage;

    public StorageManager(ConfigurationStorage configurationStorage, MetricsStorage metricsStorage, TransactionStorage transactionStorage) {
        this.configurationStorage = configurationStorage;
        this.metricsStorage = metricsStorage;
        this.transactionStorage = transactionStorage;
    }

    @Override
    protected ConfigurationStorage getConfigurationStore() {
        return configurationStorage;
    }
    public ConfigurationStorage getConfigurationStorage() {
        return configurationStorage;
    }

    public MetricsStorage getMetricsStorage() {
        return metricsStorage;
    }

    public MetricsStorage getMetricsStore() {
        return metricsStorage;
    }

    public TransactionStorage getTransactionStorage() {
        return transactionStorage;
    }

    public TransactionStorage getTransactionStore() {
        return transactionStorage;
    }

    public void onTransactionsDeleted() {
    }
}
