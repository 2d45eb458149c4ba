// GENERATED-STANDIN
// Stand-in for io.mpos.internal.workflow.listener.PaymentWorkflowListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.workflow.listener;

import io.mpos.cardworkflow.DetectCardState;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

public class PaymentWorkflowListener {
    public void onTransactionAborted(Transaction p0) {
    }
    public void onTransactionActionRequired(Transaction p0, TransactionAction p1, TransactionActionSupport p2) {
    }
    public void onTransactionAlternativeCardPresented(PaymentDetails p0) {
    }
    public void onTransactionApproved(Transaction p0) {
    }
    public void onTransactionDeclined(Transaction p0) {
    }
    public void onTransactionFailure(Transaction p0, MposError p1) {
    }
    public void onTransactionFallback(Transaction p0, DetectCardState p1) {
    }
    public void onTransactionStartOver(Transaction p0) {
    }
    public Object start(PaymentWorkflowListener p0) {
        return null;
    }
}
