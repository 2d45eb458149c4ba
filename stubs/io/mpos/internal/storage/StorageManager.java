// GENERATED-STANDIN
// Stand-in for io.mpos.internal.storage.StorageManager of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.storage;

import io.mpos.storage.ConfigurationStorage;
import io.mpos.storage.MetricsStorage;
import io.mpos.storage.TransactionStorage;

public class StorageManager {
    public ConfigurationStorage getConfigurationStorage() {
        return null;
    }
    public MetricsStorage getMetricsStorage() {
        return null;
    }
    public Object getMetricsStore() {
        return null;
    }
    public TransactionStorage getTransactionStorage() {
        return null;
    }
    public Object getTransactionStore() {
        return null;
    }
    public void onTransactionsDeleted() {
    }
}
