// GENERATED-STANDIN
// Stand-in for io.mpos.internal.processors.offline.http.service.ExecuteTransaction of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.processors.offline.http.service;

import io.mpos.localization.ResultCallback;
import io.mpos.provider.ProviderMode;
import io.mpos.receipts.ReceiptFormatter;
import io.mpos.transactions.Transaction;

public class ExecuteTransaction {
    public ExecuteTransaction(Transaction p0, ProviderMode p1, Object p2, ReceiptFormatter p3, ResultCallback<Transaction> p4) {
    }
    protected ExecuteTransaction() {
    }
    public Object execute() {
        return null;
    }
}
