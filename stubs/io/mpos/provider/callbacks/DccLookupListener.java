// Stand-in for io.mpos.provider.callbacks.DccLookupListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.callbacks;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

public class DccLookupListener {
    public void failure(Transaction transaction, MposError error) {
    }
    public void success(Transaction transaction, Object dccDetails) {
    }
}
