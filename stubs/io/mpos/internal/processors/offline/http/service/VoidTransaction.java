// Stand-in for io.mpos.internal.processors.offline.http.service.VoidTransaction of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.processors.offline.http.service;

import io.mpos.localization.ResultCallback;
import io.mpos.receipts.ReceiptFormatter;
import io.mpos.transactions.Transaction;

public class VoidTransaction {
    public VoidTransaction(Transaction transaction, Object transactionStore, ReceiptFormatter receiptFormatter, ResultCallback<Transaction> callback) {
    }
    protected VoidTransaction() {
    }
    public Object execute() {
        return null;
    }
}
