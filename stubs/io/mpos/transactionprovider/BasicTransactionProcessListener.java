// Stand-in for io.mpos.transactionprovider.BasicTransactionProcessListener of the card-payment SDK core (not in the sources):
// the status and end of a transaction process as the integrator hears them.
package io.mpos.transactionprovider;

import io.mpos.transactions.Transaction;

public interface BasicTransactionProcessListener {
    void onStatusChanged(TransactionProcess process, Transaction transaction, TransactionProcessDetails details);
    void onCompleted(TransactionProcess process, Transaction transaction, TransactionProcessDetails details);
}
