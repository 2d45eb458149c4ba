// GENERATED-STANDIN
// Stand-in for io.mpos.provider.listener.TransactionListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.listener;

import io.mpos.errors.MposError;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionsupport.TransactionActionSupport;
import java.util.Locale;

public interface TransactionListener {
    default Locale getLocale() {
        return null;
    }
    void onTransactionAbortFailure(Transaction p0, MposError p1);
    void onTransactionAbortSuccess(Transaction p0);
    default void onTransactionAborted(Object p0) {
    }
    default void onTransactionActionRequired(Object p0, TransactionAction p1, TransactionActionSupport p2) {
    }
    default void onTransactionApproved(Object p0) {
    }
    default void onTransactionDeclined(Object p0) {
    }
    default void onTransactionFailure(Object p0, Object p1) {
    }
}
