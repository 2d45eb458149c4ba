// GENERATED-STANDIN
// Stand-in for io.mpos.mock.backend.MockBackend of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.mock.backend;

import io.mpos.core.storage.StorageManager;
import io.mpos.provider.Provider;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.transactions.TransactionMode;

public class MockBackend {
    public MockBackend(Provider p0, TransactionMode p1, Configuration p2, StorageManager p3) {
    }
    protected MockBackend() {
    }
}
