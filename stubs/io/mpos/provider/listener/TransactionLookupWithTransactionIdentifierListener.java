// Stand-in for io.mpos.provider.listener.TransactionLookupWithTransactionIdentifierListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.listener;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;

public class TransactionLookupWithTransactionIdentifierListener {
    public Object addTransactionLookupWithTransactionIdentifierListener(TransactionLookupWithTransactionIdentifierListener listener) {
        return null;
    }
    public void onTransactionLookupWithTransactionIdentifierFailure(String transactionIdentifier, MposError error) {
    }
    public void onTransactionLookupWithTransactionIdentifierSuccess(String transactionIdentifier, Transaction transaction) {
    }
    public void removeTransactionLookupWithTransactionIdentifierListener(TransactionLookupWithTransactionIdentifierListener listener) {
    }
}
