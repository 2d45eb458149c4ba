// Stand-in for io.mpos.payment.display.TransactionEventListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.payment.display;

import io.mpos.cardworkflow.DetectCardState;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

public class TransactionEventListener {
    public void onTransactionActionRequired(DefaultTransaction transaction, TransactionAction action, TransactionActionSupport support) {
    }
    public void onTransactionAlternativeCardPresented(PaymentDetails paymentDetails) {
    }
    public void onTransactionAborted(DefaultTransaction transaction) {
    }
    public void onTransactionDeclined(DefaultTransaction transaction) {
    }
    public void onTransactionApproved(DefaultTransaction transaction) {
    }
    public void onTransactionFailure(DefaultTransaction transaction, MposError error) {
    }
    public void onTransactionFallback(DefaultTransaction transaction, DetectCardState state) {
    }
    public void onTransactionStartOver(DefaultTransaction transaction) {
    }
}
