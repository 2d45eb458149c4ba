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
    public ExecuteTransaction executeTransaction(DefaultTransaction p0, Locale p1, TransactionExecutionListener p2) {
        return null;
    }
    public void failure(Transaction p0, Object p1) {
        onExecutionFailure(p0, (MposError) p1);
    }
    public void onExecutionFailure(Transaction p0, MposError p1) {
        onFailure(p0, p1);
    }
    public void onExecutionSuccess(Transaction p0) {
        onSuccess(p0);
    }
    public void onFailure(Transaction p0, MposError p1) {
    }
    public void onSuccess(Transaction p0) {
    }
    public void onTransactionFailure(Transaction p0, MposError p1) {
        failure(p0, p1);
    }
    public void success(Transaction p0) {
        onExecutionSuccess(p0);
    }
}
