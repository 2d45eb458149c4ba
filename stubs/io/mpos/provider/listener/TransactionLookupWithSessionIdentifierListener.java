// GENERATED-STANDIN
// Stand-in for io.mpos.provider.listener.TransactionLookupWithSessionIdentifierListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.listener;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

public interface TransactionLookupWithSessionIdentifierListener {
    void onTransactionLookupWithSessionIdentifierFailure(String p0, MposError p1);
    void onTransactionLookupWithSessionIdentifierSuccess(String p0, Transaction p1);
}
