// Stand-in for io.mpos.internal.processors.offline.http.service.ExecuteTransaction (offline payment backend of the
// card-payment SDK core, not in the sources): approves a registered, card-read transaction and stores it.
package io.mpos.internal.processors.offline.http.service;

import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.localization.ResultCallback;
import io.mpos.provider.ProviderMode;
import io.mpos.receipts.ReceiptFormatter;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.storage.TransactionStorage;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;

public class ExecuteTransaction {
    private final Transaction transaction;
    private final TransactionStorage storage;
    private final ResultCallback<Transaction> callback;

    public ExecuteTransaction(Transaction transaction, ProviderMode mode, Object storage, ReceiptFormatter formatter, ResultCallback<Transaction> callback) {
        this.transaction = transaction;
        this.storage = (TransactionStorage) storage;
        this.callback = callback;
    }

    public void execute() {
        DefaultTransaction tx = (DefaultTransaction) transaction;
        if (tx.getStatus() != TransactionStatus.PENDING) {
            callback.onFailure(new DefaultMposError(ErrorType.TRANSACTION_INVALID, "transaction " + tx.getIdentifier() + " is " + tx.getStatus()));
            return;
        }
        tx.setStatus(TransactionStatus.APPROVED);
        tx.setState(TransactionState.ENDED);
        storage.insertTransaction(tx, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                callback.onSuccess(tx);
            }

            @Override
            public void onFailure(MposError error) {
                tx.setStatus(TransactionStatus.ERROR);
                callback.onFailure(error);
            }
        });
    }
}
