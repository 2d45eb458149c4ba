// Stand-in for io.mpos.transactionprovider.BaseTransactionProcessListener of the card-payment SDK core (not in the sources):
// a listener that also answers the credit/debit choice.
package io.mpos.transactionprovider;

import io.mpos.transactions.Transaction;

public interface BaseTransactionProcessListener {
    void onCreditDebitSelectionRequired(TransactionProcess process, Transaction transaction);
}
