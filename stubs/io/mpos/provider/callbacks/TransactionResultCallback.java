// Stand-in for io.mpos.provider.callbacks.TransactionResultCallback of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.callbacks;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;
import java.util.Locale;

public class TransactionResultCallback {
    private Locale locale;
    public void failure(Transaction transaction, MposError error) {
    }
    public Locale getLocale() {
        return locale;
    }
    public void success(Transaction transaction) {
    }
}
