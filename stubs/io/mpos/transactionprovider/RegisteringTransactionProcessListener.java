// Stand-in for io.mpos.transactionprovider.RegisteringTransactionProcessListener of the card-payment SDK core (not in the sources):
// told when the process has registered its transaction.
package io.mpos.transactionprovider;

import io.mpos.transactions.Transaction;

public interface RegisteringTransactionProcessListener {
    void onRegistered(TransactionProcess process, Transaction transaction);
}
