// GENERATED-STANDIN
// Stand-in for io.mpos.internal.workflows.transaction.CardTransactionWorkflow of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.workflows.transaction;

import io.mpos.core.workflows.transaction.TransactionWorkflow;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.shared.transactions.DefaultTransaction;

public class CardTransactionWorkflow extends TransactionWorkflow {
    public Object start(DefaultTransaction p0, TransactionListener p1) {
        return null;
    }
}
