// GENERATED-STANDIN
// Stand-in for io.mpos.internal.storage.StorageManager of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.storage;

import io.mpos.storage.ConfigurationStorage;
import io.mpos.storage.MetricsStorage;
import io.mpos.storage.TransactionStorage;

public class StorageManager {
    private ConfigurationStorage configurationStorage;
    private MetricsStorage metricsStorage;
    private Object metricsStore;
    private TransactionStorage transactionStorage;
    private Object transactionStore;
    public ConfigurationStorage getConfigurationStorage() {
        return configurationStorage;
    }
    public MetricsStorage getMetricsStorage() {
        return metricsStorage;
    }
    public Object getMetricsStore() {
        return metricsStore;
    }
    public TransactionStorage getTransactionStorage() {
        return transactionStorage;
    }
    public Object getTransactionStore() {
        return transactionStore;
    }
    public void onTransactionsDeleted() {
    }
}
