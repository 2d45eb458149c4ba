// Stand-in for io.mpos.provider.callbacks.CaptureListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.callbacks;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;
import java.util.Locale;

public class CaptureListener {
    private Locale locale;
    public void failure(MposError error) {
    }
    public Locale getLocale() {
        return locale;
    }
    public void success(Transaction transaction) {
    }
}
