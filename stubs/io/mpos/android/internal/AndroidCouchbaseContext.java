// GENERATED-STANDIN
// Stand-in for io.mpos.android.internal.AndroidCouchbaseContext of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.android.internal;

import com.couchbase.lite.Context;

public class AndroidCouchbaseContext {
    public AndroidCouchbaseContext(Context p0) {
    }
    protected AndroidCouchbaseContext() {
    }
}
