// GENERATED-STANDIN
// Stand-in for io.mpos.core.database.couchbase.CouchbaseStorageAdapter of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.database.couchbase;


public class CouchbaseStorageAdapter {
    public CouchbaseStorageAdapter(CouchbaseDatabase p0) {
    }
    protected CouchbaseStorageAdapter() {
    }
}
