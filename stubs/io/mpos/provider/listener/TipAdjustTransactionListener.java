// Stand-in for io.mpos.provider.listener.TipAdjustTransactionListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.listener;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.parameters.TransactionParameters;

public class TipAdjustTransactionListener {
    public void onTipAdjustTransactionApproved(TransactionParameters parameters, Transaction transaction) {
    }
    public void onTipAdjustTransactionFailure(TransactionParameters parameters, MposError error) {
    }
}
