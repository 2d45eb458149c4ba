// Stand-in for io.mpos.provider.listener.AbortTransactionListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.listener;

import io.mpos.errors.MposError;

public class AbortTransactionListener {
    public void onTransactionAbortFailure(MposError error) {
    }
    public void onTransactionAbortSuccess() {
    }
}
