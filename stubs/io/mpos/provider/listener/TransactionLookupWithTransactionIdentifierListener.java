// GENERATED-STANDIN
// Stand-in for io.mpos.provider.listener.TransactionLookupWithTransactionIdentifierListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.listener;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

public class TransactionLookupWithTransactionIdentifierListener {
    public Object addTransactionLookupWithTransactionIdentifierListener(TransactionLookupWithTransactionIdentifierListener p0) {
        return null;
    }
    public void onTransactionLookupWithTransactionIdentifierFailure(String p0, MposError p1) {
    }
    public void onTransactionLookupWithTransactionIdentifierSuccess(String p0, Transaction p1) {
    }
    public void removeTransactionLookupWithTransactionIdentifierListener(TransactionLookupWithTransactionIdentifierListener p0) {
    }
}
