// Stand-in for io.mpos.internal.workflows.offline.SubmitTransactionsBatchWorkflow of the card-payment SDK core (not in the sources):
// submits the stored offline transactions as one batch; the submitted ones leave the store, the identifiers of the others come back.
package io.mpos.internal.workflows.offline;

import io.mpos.errors.MposError;
import io.mpos.internal.processing.MposOperations;
import io.mpos.localization.ResultCallback;
import io.mpos.provider.callbacks.BatchSubmissionListener;
import io.mpos.storage.TransactionStorage;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.offline.SubmittedTransaction;
import java.util.ArrayList;
import java.util.List;

public class SubmitTransactionsBatchWorkflow {
    public interface Listener {
        void onCompleted(List<String> failedTransactionIdentifiers, MposError error);
    }
    private static final int BATCH = 1000;
    private final MposOperations operations;
    private final TransactionStorage storage;
    private final Listener listener;
    public SubmitTransactionsBatchWorkflow(MposOperations operations, TransactionStorage storage, Listener listener) {
        this.operations = operations;
        this.storage = storage;
        this.listener = listener;
    }
    public void submit() {
        storage.queryTransactions(0, BATCH, true, new ResultCallback<List<Transaction>>() {
            @Override
            public void onSuccess(final List<Transaction> transactions) {
                final List<String> failed = new ArrayList<>();
                if (transactions == null || transactions.isEmpty()) {
                    listener.onCompleted(failed, null);
                    return;
                }
                operations.submitTransactionsBatch(null, transactions, new BatchSubmissionListener() {
                    @Override
                    public void success(List<SubmittedTransaction> submitted) {
                        List<String> done = new ArrayList<>();
                        for (SubmittedTransaction s : submitted) {
                            done.add(s.getIdentifier());
                        }
                        for (Transaction t : transactions) {
                            if (!done.contains(t.getIdentifier())) {
                                failed.add(t.getIdentifier());
                            }
                        }
                        if (failed.isEmpty()) {
                            storage.deleteAllTransactions(new ResultCallback<Void>() {
                                @Override
                                public void onSuccess(Void ignored) {
                                    listener.onCompleted(failed, null);
                                }
                                @Override
                                public void onFailure(MposError error) {
                                    listener.onCompleted(failed, error);
                                }
                            });
                        } else {
                            listener.onCompleted(failed, null);
                        }
                    }
                    @Override
                    public void failure(MposError error) {
                        for (Transaction t : transactions) {
                            failed.add(t.getIdentifier());
                        }
                        listener.onCompleted(failed, error);
                    }
                });
            }
            @Override
            public void onFailure(MposError error) {
                listener.onCompleted(new ArrayList<>(), error);
            }
        });
    }
}
