// Stand-in for io.mpos.shared.events.providercomponent.TransactionStateChangedBusEvent of the card-payment SDK core (not in the sources): the members its callers use;
// a transaction's new state and whether it can still be aborted.
package io.mpos.shared.events.providercomponent;

import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionState;

public class TransactionStateChangedBusEvent {
    private DefaultTransaction transaction;
    private Object state;
    private boolean abortable;
    public TransactionStateChangedBusEvent(DefaultTransaction transaction, Object state, boolean abortable) {
        this.transaction = transaction;
        this.state = state;
        this.abortable = abortable;
    }
    protected TransactionStateChangedBusEvent() {
    }
    public DefaultTransaction getTransaction() {
        return transaction;
    }
    public TransactionState getState() {
        return (TransactionState) state;
    }
    public boolean isAbortable() {
        return abortable;
    }
}
