// GENERATED-STANDIN
// Stand-in for io.mpos.internal.processing.BaseOperations of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.processing;

import io.mpos.internal.processors.offline.http.service.ExecuteTransaction;
import io.mpos.internal.processors.offline.http.service.FinalizeTransaction;
import io.mpos.provider.Provider;
import io.mpos.provider.callbacks.FinalizeListener;
import io.mpos.provider.callbacks.TransactionExecutionListener;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.account.AccountParameters;
import java.util.Locale;

public class BaseOperations {
    public BaseOperations(Provider p0) {
    }
    protected BaseOperations() {
    }
    public void executeTransaction(DefaultTransaction p0, AccountParameters p1, Locale p2, TransactionExecutionListener p3) {
    }
    public ExecuteTransaction executeTransaction(DefaultTransaction p0, Locale p1, TransactionExecutionListener p2) {
        return null;
    }
    public FinalizeTransaction finalizeTransaction(DefaultTransaction p0, Locale p1, FinalizeListener p2) {
        return null;
    }
    public void resumeTransaction(DefaultTransaction p0, AccountParameters p1, Locale p2, TransactionExecutionListener p3) {
    }
}
