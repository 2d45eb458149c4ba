// Stand-in for io.mpos.provider.callbacks.FinalizeListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.callbacks;

import io.mpos.errors.MposError;
import io.mpos.internal.processors.offline.http.service.FinalizeTransaction;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;
import java.util.Locale;

public class FinalizeListener {
    public void failure(Transaction transaction, Object error) {
    }
    public FinalizeTransaction finalizeTransaction(DefaultTransaction transaction, Locale locale, FinalizeListener listener) {
        return null;
    }
    public void onFailure(Transaction transaction, MposError error) {
    }
    public void onSuccess(Transaction transaction) {
    }
    public void success(Transaction transaction) {
    }
}
