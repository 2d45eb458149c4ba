// Stand-in for io.mpos.provider.listener.RefundTransactionListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.listener;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.parameters.TransactionParameters;

public class RefundTransactionListener {
    public void onRefundTransactionApproved(Transaction transaction) {
    }
    public void onRefundTransactionDeclined(Transaction transaction) {
    }
    public void onRefundTransactionFailure(TransactionParameters parameters, MposError error, Transaction transaction) {
    }
}
