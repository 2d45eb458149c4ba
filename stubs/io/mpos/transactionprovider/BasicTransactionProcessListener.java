// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.BasicTransactionProcessListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;

import io.mpos.core.process.ProcessDetails;
import io.mpos.transactions.Transaction;

public class BasicTransactionProcessListener extends RegisteringTransactionProcessListener {
    public void onCompleted(TransactionProcess p0, Transaction p1, ProcessDetails p2) {
    }
    public void onStatusChanged(TransactionProcess p0, Transaction p1, ProcessDetails p2) {
    }
}
