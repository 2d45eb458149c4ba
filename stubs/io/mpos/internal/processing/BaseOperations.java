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
    public BaseOperations(Provider provider) {
    }
    protected BaseOperations() {
    }
    public abstract void startTransaction(Transaction transaction, Locale locale, TransactionExecutionListener listener);
    public abstract void startAccountTransaction(Transaction transaction, AccountParameters parameters, Locale locale, TransactionExecutionListener listener);
    public abstract void resumeAccountTransaction(Transaction transaction, AccountParameters parameters, Locale locale, TransactionExecutionListener listener);
    public abstract void signTransaction(Transaction transaction, Locale locale, FinalizeListener listener);
    public abstract void loadTransaction(String transactionIdentifier, Locale locale, LookupListener listener);

    public void executeTransaction(DefaultTransaction transaction, AccountParameters parameters, Locale locale, TransactionExecutionListener listener) {
        startAccountTransaction(transaction, parameters, locale, listener);
    }
    public ExecuteTransaction executeTransaction(DefaultTransaction transaction, Locale locale, TransactionExecutionListener listener) {
        startTransaction(transaction, locale, listener);
        return null;
    }
    public FinalizeTransaction finalizeTransaction(DefaultTransaction transaction, Locale locale, FinalizeListener listener) {
        signTransaction(transaction, locale, listener);
        return null;
    }
    public void resumeTransaction(DefaultTransaction transaction, AccountParameters parameters, Locale locale, TransactionExecutionListener listener) {
        resumeAccountTransaction(transaction, parameters, locale, listener);
    }
    public void lookupTransaction(final DefaultTransaction transactionToLookUp, Locale locale, final TransactionResultCallback callback) {
        loadTransaction(transactionToLookUp.getIdentifier(), locale, new LookupListener() {
            @Override
            public void success(String identifier, Transaction transaction, AdditionalAccessoryCapabilities capabilities) {
                callback.success(transaction);
            }
            @Override
            public void failure(String identifier, MposError error) {
                callback.failure(transactionToLookUp, error);
            }
        });
    }
}
