// Stand-in for io.mpos.provider.callbacks.TransactionExecutionListener of the card-payment SDK core (not in the sources): the members its callers use.
// Callers report under several names and listeners override several; each report is handed on to the next name, so whichever one a
// listener overrides hears it: onTransactionFailure -> failure -> onExecutionFailure -> onFailure, success -> onExecutionSuccess -> onSuccess.
package io.mpos.provider.callbacks;

import io.mpos.errors.MposError;
import io.mpos.internal.processors.offline.http.service.ExecuteTransaction;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;
import java.util.Locale;

public class TransactionExecutionListener {
    public ExecuteTransaction executeTransaction(DefaultTransaction transaction, Locale locale, TransactionExecutionListener listener) {
        return null;
    }
    public void failure(Transaction transaction, Object error) {
        onExecutionFailure(transaction, (MposError) error);
    }
    public void onExecutionFailure(Transaction transaction, MposError error) {
        onFailure(transaction, error);
    }
    public void onExecutionSuccess(Transaction transaction) {
        onSuccess(transaction);
    }
    public void onFailure(Transaction transaction, MposError error) {
    }
    public void onSuccess(Transaction transaction) {
    }
    public void onTransactionFailure(Transaction transaction, MposError error) {
        failure(transaction, error);
    }
    public void success(Transaction transaction) {
        onExecutionSuccess(transaction);
    }
}
