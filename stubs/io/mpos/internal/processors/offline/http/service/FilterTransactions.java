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
    public FilterTransactions(Object transactionStore, int page, int pageSize, boolean reverse, ReceiptFormatter receiptFormatter, ResultCallback<List<Transaction>> callback) {
        this.storage = (TransactionStorage) transactionStore;
        this.offset = page;
        this.limit = pageSize;
        this.reverse = reverse;
        this.callback = callback;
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
