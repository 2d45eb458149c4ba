// Stand-in for io.mpos.magstripe.listener.TransactionLookupListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.magstripe.listener;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

public class TransactionLookupListener {
    public void failure(MposError error) {
    }
    public void onLookupFailure(MposError error) {
    }
    public void onLookupSuccess(Transaction transaction) {
    }
    public void success(Transaction transaction) {
    }
}
