// Stand-in for io.mpos.internal.workflow.listener.PaymentWorkflowListener of the card-payment SDK core (not in the sources): the members its callers use;
// a payment workflow's events, handed on from the workflow's own listener type.
package io.mpos.internal.workflow.listener;

import io.mpos.cardworkflow.DetectCardState;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

public class PaymentWorkflowListener extends io.mpos.payment.display.TransactionEventListener {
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
    @Override
    public void onTransactionActionRequired(io.mpos.shared.transactions.DefaultTransaction p0, TransactionAction p1, TransactionActionSupport p2) {
        onTransactionActionRequired((Transaction) p0, p1, p2);
    }
    @Override
    public void onTransactionAborted(io.mpos.shared.transactions.DefaultTransaction p0) {
        onTransactionAborted((Transaction) p0);
    }
    @Override
    public void onTransactionApproved(io.mpos.shared.transactions.DefaultTransaction p0) {
        onTransactionApproved((Transaction) p0);
    }
    @Override
    public void onTransactionDeclined(io.mpos.shared.transactions.DefaultTransaction p0) {
        onTransactionDeclined((Transaction) p0);
    }
    @Override
    public void onTransactionFailure(io.mpos.shared.transactions.DefaultTransaction p0, MposError p1) {
        onTransactionFailure((Transaction) p0, p1);
    }
    @Override
    public void onTransactionFallback(io.mpos.shared.transactions.DefaultTransaction p0, DetectCardState p1) {
        onTransactionFallback((Transaction) p0, p1);
    }
    @Override
    public void onTransactionStartOver(io.mpos.shared.transactions.DefaultTransaction p0) {
        onTransactionStartOver((Transaction) p0);
    }
}
