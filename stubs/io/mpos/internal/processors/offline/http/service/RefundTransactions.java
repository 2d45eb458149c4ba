// GENERATED-STANDIN
// Stand-in for io.mpos.internal.processors.offline.http.service.RefundTransactions of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.processors.offline.http.service;

import io.mpos.localization.ResultCallback;
import io.mpos.receipts.ReceiptFormatter;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.parameters.TransactionParameters;

public class RefundTransactions {
    public RefundTransactions(TransactionParameters p0, Object p1, ReceiptFormatter p2, ResultCallback<Transaction> p3) {
    }
    protected RefundTransactions() {
    }
    public Object execute() {
        return null;
    }
}
