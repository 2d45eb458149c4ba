// Stand-in for io.mpos.transaction.workflow.AbortablePaymentWorkflow of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transaction.workflow;

import io.mpos.magstripe.listener.AbortListener;
import io.mpos.payment.display.EmptyTransactionListener;
import io.mpos.provider.callbacks.TransactionExecutionListener;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.account.AccountParameters;
import java.util.Locale;

public interface AbortablePaymentWorkflow extends io.mpos.flow.Abortable {
    void abort(AbortListener p0);
    void abortAsResultOfAccessoryDisconnect();
    boolean canBeAborted();
    void execute(Transaction p0, AccountParameters p1, Locale p2, TransactionListener p3);
    default void executeTransaction(DefaultTransaction p0, AccountParameters p1, Locale p2, TransactionExecutionListener p3) {
    }
    default void resumeTransaction(DefaultTransaction p0, AccountParameters p1, Locale p2, TransactionExecutionListener p3) {
    }
    default void setCode(TransactionStatusDetailsCodes p0) {
    }
    default Object start(Object p0) {
        return null;
    }
}
