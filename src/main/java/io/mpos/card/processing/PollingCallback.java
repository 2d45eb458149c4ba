/*
 * Receives the outcome of a transaction status poll: an error or the transaction.
 */
package io.mpos.card.processing;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

public interface PollingCallback {

    void onError(MposError error);

    void onResult(Transaction transaction);
}
