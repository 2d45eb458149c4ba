// GENERATED-STANDIN
// Stand-in for io.mpos.provider.listener.TransactionRegisterListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.listener;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

public interface TransactionRegisterListener {
    void onTransactionRegisterFailure(MposError p0);
    void onTransactionRegisterSuccess(Transaction p0);
}
