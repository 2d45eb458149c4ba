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
    public void onTransactionAbortFailure(Transaction p0, MposError p1) {
    }
    public void onTransactionAbortSuccess(Transaction p0) {
    }
    public void onTransactionAborted(Transaction p0) {
    }
    public void onTransactionActionRequired(Transaction p0, TransactionAction p1, TransactionActionSupport p2) {
    }
    public void onTransactionApproved(Transaction p0) {
    }
    public void onTransactionDeclined(Transaction p0) {
    }
    public void onTransactionFailure(Transaction p0, MposError p1) {
    }
}
