// Stand-in for io.mpos.core.mock.storage.MockStorageManager of the card-payment SDK core (not in the sources): the
// storage manager of the mock mode, over the in-memory mock stores.
package io.mpos.core.mock.storage;

import io.mpos.internal.storage.StorageManager;
import io.mpos.mock.storage.MockConfigurationStorage;
import io.mpos.mock.storage.MockMetricsStorage;
import io.mpos.mock.storage.MockTransactionStorage;
import io.mpos.provider.Provider;

public class MockStorageManager extends StorageManager {
    public MockStorageManager(Provider provider) {
        super(new MockConfigurationStorage(provider), new MockMetricsStorage(), new MockTransactionStorage());
    }
}
