// GENERATED-STANDIN
// Stand-in for io.mpos.core.storage.DefaultStorageManager of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.storage;

import io.mpos.core.database.couchbase.CouchbaseStorageAdapter;
import io.mpos.internal.storage.StorageManager;
import java.text.DateFormat;

public class DefaultStorageManager extends StorageManager {
    public DefaultStorageManager(CouchbaseStorageAdapter p0, DateFormat p1) {
        super(null, null, null);
    }
}
