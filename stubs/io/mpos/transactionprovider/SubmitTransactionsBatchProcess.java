// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.SubmitTransactionsBatchProcess of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;

import io.mpos.platform.PlatformToolkit;

public interface SubmitTransactionsBatchProcess {
    default PlatformToolkit getPlatformToolkit() {
        return null;
    }
}
