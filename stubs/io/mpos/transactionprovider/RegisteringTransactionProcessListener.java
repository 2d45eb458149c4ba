// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.RegisteringTransactionProcessListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;

import io.mpos.transactions.Transaction;

public class RegisteringTransactionProcessListener extends TransactionProcessListener {
    public void onRegistered(Object p0, Object p1) {
    }
}
