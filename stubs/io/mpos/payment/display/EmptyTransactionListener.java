// Stand-in for io.mpos.payment.display.EmptyTransactionListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.payment.display;

import io.mpos.errors.MposError;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionsupport.TransactionActionSupport;
import java.util.Locale;

public class EmptyTransactionListener extends io.mpos.internal.workflow.listener.PaymentWorkflowListener implements TransactionListener {
    private Locale locale;
    public Locale getLocale() {
        return locale;
    }
    public void onTransactionAbortFailure(Transaction transaction, MposError error) {
    }
    public void onTransactionAbortSuccess(Transaction transaction) {
    }
    public void onTransactionAborted(Transaction transaction) {
    }
    public void onTransactionActionRequired(Transaction transaction, TransactionAction action, TransactionActionSupport support) {
    }
    public void onTransactionApproved(Transaction transaction) {
    }
    public void onTransactionDeclined(Transaction transaction) {
    }
    public void onTransactionFailure(Transaction transaction, MposError error) {
    }
}
