// GENERATED-STANDIN
// Stand-in for io.mpos.internal.processing.BaseOperations of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.processing;

import io.mpos.provider.Provider;

public class BaseOperations {
    public BaseOperations(Provider p0) {
    }
    protected BaseOperations() {
    }
}
