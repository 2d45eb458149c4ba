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
    public DefaultStorageManager(CouchbaseStorageAdapter p0, DateFormat p1) {
        super(new DefaultConfigurationStorage(p0.table("configuration")), new DefaultMetricsStorage(p0.table("metrics")),
                new DefaultTransactionStorage(p0.table("transactions"), p1));
    }
}
