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
    void abort(AbortListener listener);
    void abortAsResultOfAccessoryDisconnect();
    boolean canBeAborted();
    void execute(Transaction transaction, AccountParameters parameters, Locale locale, TransactionListener listener);
    default void executeTransaction(DefaultTransaction transaction, AccountParameters parameters, Locale locale, TransactionExecutionListener listener) {
    }
    default void resumeTransaction(DefaultTransaction transaction, AccountParameters parameters, Locale locale, TransactionExecutionListener listener) {
    }
    default void setCode(TransactionStatusDetailsCodes code) {
    }
    default Object start(Object argument) {
        return null;
    }
}
