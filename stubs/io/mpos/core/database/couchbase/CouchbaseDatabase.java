// Stand-in for io.mpos.core.database.couchbase.CouchbaseDatabase of the card-payment SDK core (not in the sources): the device's
// database of a merchant in a provider mode. Its tables live as long as the app's process, as a database file outlives the
// providers that open it.
package io.mpos.core.database.couchbase;

import com.couchbase.lite.Context;
import io.mpos.core.persistence.StorageTable;
import io.mpos.provider.ProviderOptions;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CouchbaseDatabase {
    private static final Map<String, StorageTable<?>> TABLES = new ConcurrentHashMap<>();
    private final String name;
    public CouchbaseDatabase(Context context, ProviderOptions providerOptions) {
        this.name = providerOptions.getProviderMode() + "/" + providerOptions.getMerchantIdentifier();
    }
    @SuppressWarnings("unchecked")
    <T> StorageTable<T> table(String table) {
        return (StorageTable<T>) TABLES.computeIfAbsent(name + "/" + table, k -> new StorageTable<T>());
    }
}
