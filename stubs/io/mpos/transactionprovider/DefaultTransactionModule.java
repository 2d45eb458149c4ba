// Stand-in for io.mpos.transactionprovider.DefaultTransactionModule of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;

import io.mpos.shared.transactionprovider.ProcessTracker;

public class DefaultTransactionModule extends TransactionModule {
    public DefaultTransactionModule(Object provider, ProcessTracker processTracker) {
    }
    protected DefaultTransactionModule() {
    }
}
