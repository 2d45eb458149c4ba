// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.TransactionProcessListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;

import io.mpos.transactions.Transaction;

public class TransactionProcessListener extends BaseTransactionProcessListener {
    public void onApplicationSelectionRequired(Object p0, Transaction p1, Object p2) {
    }
    public void onCustomerSignatureRequired(Object p0, Transaction p1) {
    }
    public void onCustomerVerificationRequired(Object p0, Transaction p1) {
    }
    public void onDccSelectionRequired(Object p0, Transaction p1, Object p2) {
    }
}
