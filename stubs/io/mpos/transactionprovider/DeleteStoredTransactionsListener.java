// Stand-in for io.mpos.transactionprovider.DeleteStoredTransactionsListener of the card-payment SDK core (not in the sources): told when the stored transactions are deleted (error null on success).
package io.mpos.transactionprovider;

import io.mpos.errors.MposError;

public interface DeleteStoredTransactionsListener {
    void onCompleted(MposError error);
}
