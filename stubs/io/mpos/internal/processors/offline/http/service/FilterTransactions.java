// GENERATED-STANDIN
// Stand-in for io.mpos.internal.processors.offline.http.service.FilterTransactions of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.processors.offline.http.service;

import io.mpos.localization.ResultCallback;
import io.mpos.receipts.ReceiptFormatter;
import io.mpos.transactions.Transaction;
import java.util.List;

public class FilterTransactions {
    public FilterTransactions(Object p0, int p1, int p2, boolean p3, ReceiptFormatter p4, ResultCallback<List<Transaction>> p5) {
    }
    protected FilterTransactions() {
    }
    public Object execute() {
        return null;
    }
}
