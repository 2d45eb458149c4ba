// Stand-in for io.mpos.internal.processing.BaseOperations of the card-payment SDK core (not in the sources): the operations the
// workflow steps call, carried out through the transaction processor's own operations (MposOperations).
package io.mpos.internal.processing;

import io.mpos.errors.MposError;
import io.mpos.internal.processors.offline.http.service.ExecuteTransaction;
import io.mpos.internal.processors.offline.http.service.FinalizeTransaction;
import io.mpos.provider.Provider;
import io.mpos.provider.callbacks.FinalizeListener;
import io.mpos.provider.callbacks.LookupListener;
import io.mpos.provider.callbacks.TransactionExecutionListener;
import io.mpos.provider.callbacks.TransactionResultCallback;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.account.AccountParameters;
import java.util.Locale;

public abstract class BaseOperations {
    public BaseOperations(Provider p0) {
    }
    protected BaseOperations() {
    }
    public abstract void startTransaction(Transaction transaction, Locale locale, TransactionExecutionListener listener);
    public abstract void startAccountTransaction(Transaction transaction, AccountParameters parameters, Locale locale, TransactionExecutionListener listener);
    public abstract void resumeAccountTransaction(Transaction transaction, AccountParameters parameters, Locale locale, TransactionExecutionListener listener);
    public abstract void signTransaction(Transaction transaction, Locale locale, FinalizeListener listener);
    public abstract void loadTransaction(String transactionIdentifier, Locale locale, LookupListener listener);

    public void executeTransaction(DefaultTransaction p0, AccountParameters p1, Locale p2, TransactionExecutionListener p3) {
        startAccountTransaction(p0, p1, p2, p3);
    }
    public ExecuteTransaction executeTransaction(DefaultTransaction p0, Locale p1, TransactionExecutionListener p2) {
        startTransaction(p0, p1, p2);
        return null;
    }
    public FinalizeTransaction finalizeTransaction(DefaultTransaction p0, Locale p1, FinalizeListener p2) {
        signTransaction(p0, p1, p2);
        return null;
    }
    public void resumeTransaction(DefaultTransaction p0, AccountParameters p1, Locale p2, TransactionExecutionListener p3) {
        resumeAccountTransaction(p0, p1, p2, p3);
    }
    public void lookupTransaction(final DefaultTransaction p0, Locale p1, final TransactionResultCallback p2) {
        loadTransaction(p0.getIdentifier(), p1, new LookupListener() {
            @Override
            public void success(String identifier, Transaction transaction, AdditionalAccessoryCapabilities capabilities) {
                p2.success(transaction);
            }
            @Override
            public void failure(String identifier, MposError error) {
                p2.failure(p0, error);
            }
        });
    }
}
