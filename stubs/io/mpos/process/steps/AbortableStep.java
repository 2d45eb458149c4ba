// GENERATED-STANDIN
// Stand-in for io.mpos.process.steps.AbortableStep of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process.steps;

import io.mpos.errors.MposError;
import io.mpos.provider.listener.TransactionRegisterListener;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.TransactionType;

public interface AbortableStep {
    default void addTransactionRegisterListener(TransactionRegisterListener p0) {
    }
    boolean canBeAborted();
    default void removeTransactionRegisterListener(TransactionRegisterListener p0) {
    }
    boolean requestAbort();
    default void setErrorState(MposError p0, boolean p1, TransactionType p2) {
    }
    default void setTransaction(DefaultTransaction p0) {
    }
    void teardown();
    String toString();
    default void updateStateByDetails(TransactionProcessDetailsStateDetails p0, TransactionType p1) {
    }
}
