// Stand-in for io.mpos.core.database.couchbase.CouchbaseStorageAdapter of the card-payment SDK core (not in the sources): hands
// the storages the tables of its database.
package io.mpos.core.database.couchbase;

import io.mpos.core.persistence.StorageTable;

public class CouchbaseStorageAdapter {
    private final CouchbaseDatabase database;
    public CouchbaseStorageAdapter(CouchbaseDatabase database) {
        this.database = database;
    }
    public <T> StorageTable<T> table(String name) {
        return database.table(name);
    }
}
