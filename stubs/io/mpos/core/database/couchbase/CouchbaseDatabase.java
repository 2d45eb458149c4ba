// Stand-in for io.mpos.core.database.couchbase.CouchbaseDatabase of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.database.couchbase;

import com.couchbase.lite.Context;
import io.mpos.provider.ProviderOptions;

public class CouchbaseDatabase {
    public CouchbaseDatabase(Context p0, ProviderOptions p1) {
    }
    protected CouchbaseDatabase() {
    }
}
