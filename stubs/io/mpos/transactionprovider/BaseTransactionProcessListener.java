// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.BaseTransactionProcessListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;

import io.mpos.transactions.Transaction;

public class BaseTransactionProcessListener {
    public void onCreditDebitSelectionRequired(Object p0, Transaction p1) {
    }
}
