// GENERATED-STANDIN
// Stand-in for io.mpos.provider.listener.TipAdjustTransactionListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.listener;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.parameters.TransactionParameters;

public class TipAdjustTransactionListener {
    public void onTipAdjustTransactionApproved(TransactionParameters p0, Transaction p1) {
    }
    public void onTipAdjustTransactionFailure(TransactionParameters p0, MposError p1) {
    }
}
