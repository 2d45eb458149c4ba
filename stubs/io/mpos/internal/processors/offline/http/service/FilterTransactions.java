// Stand-in for io.mpos.internal.processors.offline.http.service.FilterTransactions of the card-payment SDK core (not in the sources):
// a page of the stored offline transactions, in the order they were stored or reversed.
package io.mpos.internal.processors.offline.http.service;

import io.mpos.errors.MposError;
import io.mpos.localization.ResultCallback;
import io.mpos.receipts.ReceiptFormatter;
import io.mpos.storage.TransactionStorage;
import io.mpos.transactions.Transaction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilterTransactions {
    private final TransactionStorage storage;
    private final int offset;
    private final int limit;
    private final boolean reverse;
    private final ResultCallback<List<Transaction>> callback;
    public FilterTransactions(Object p0, int p1, int p2, boolean p3, ReceiptFormatter p4, ResultCallback<List<Transaction>> p5) {
        this.storage = (TransactionStorage) p0;
        this.offset = p1;
        this.limit = p2;
        this.reverse = p3;
        this.callback = p5;
    }
    public Object execute() {
        storage.queryTransactions(offset, limit, false, new ResultCallback<List<Transaction>>() {
            @Override
            public void onSuccess(List<Transaction> transactions) {
                List<Transaction> page = new ArrayList<>(transactions);
                if (reverse) Collections.reverse(page);
                callback.onSuccess(page);
            }
            @Override
            public void onFailure(MposError error) {
                callback.onFailure(error);
            }
        });
        return null;
    }
}
