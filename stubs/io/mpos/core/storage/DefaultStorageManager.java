// Stand-in for io.mpos.core.storage.DefaultStorageManager of the card-payment SDK core (not in the sources): the TEST and LIVE
// modes' configuration, metrics and transaction stores (the bundled io.mpos.storage ones) over the device database's tables.
package io.mpos.core.storage;

import io.mpos.core.database.couchbase.CouchbaseStorageAdapter;
import io.mpos.internal.storage.StorageManager;
import io.mpos.storage.DefaultConfigurationStorage;
import io.mpos.storage.DefaultMetricsStorage;
import io.mpos.storage.DefaultTransactionStorage;
import java.text.DateFormat;

public class DefaultStorageManager extends StorageManager {
    public DefaultStorageManager(CouchbaseStorageAdapter storageAdapter, DateFormat dateFormat) {
        super(new DefaultConfigurationStorage(storageAdapter.table("configuration")), new DefaultMetricsStorage(storageAdapter.table("metrics")),
                new DefaultTransactionStorage(storageAdapter.table("transactions"), dateFormat));
    }
}
