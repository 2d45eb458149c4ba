// GENERATED-STANDIN
// Stand-in for io.mpos.magstripe.listener.TransactionLookupListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.magstripe.listener;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

public class TransactionLookupListener {
    public void failure(MposError p0) {
    }
    public void onLookupFailure(MposError p0) {
    }
    public void onLookupSuccess(Transaction p0) {
    }
    public void success(Transaction p0) {
    }
}
