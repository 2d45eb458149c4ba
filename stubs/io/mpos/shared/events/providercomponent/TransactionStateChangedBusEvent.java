// GENERATED-STANDIN
// Stand-in for io.mpos.shared.events.providercomponent.TransactionStateChangedBusEvent of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.events.providercomponent;

import io.mpos.shared.transactions.DefaultTransaction;

public class TransactionStateChangedBusEvent {
    public TransactionStateChangedBusEvent(DefaultTransaction p0, Object p1, boolean p2) {
    }
    protected TransactionStateChangedBusEvent() {
    }
}
