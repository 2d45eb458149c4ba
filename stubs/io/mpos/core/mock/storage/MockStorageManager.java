// GENERATED-STANDIN
// Stand-in for io.mpos.core.mock.storage.MockStorageManager of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.mock.storage;

import io.mpos.internal.storage.StorageManager;
import io.mpos.provider.Provider;

public class MockStorageManager extends StorageManager {
    public MockStorageManager(Provider p0) {
    }
    protected MockStorageManager() {
    }
}
