// GENERATED-STANDIN
// Stand-in for io.mpos.internal.processors.offline.http.service.LookupTransaction of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.processors.offline.http.service;

import io.mpos.localization.ResultCallback;
import io.mpos.receipts.ReceiptFormatter;
import io.mpos.transactions.Transaction;

public class LookupTransaction {
    public LookupTransaction(String p0, Object p1, ReceiptFormatter p2, ResultCallback<Transaction> p3) {
    }
    protected LookupTransaction() {
    }
    public Object execute() {
        return null;
    }
}
