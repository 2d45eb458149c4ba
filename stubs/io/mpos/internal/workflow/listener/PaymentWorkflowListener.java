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
    public void onTransactionAborted(Transaction transaction) {
    }
    public void onTransactionActionRequired(Transaction transaction, TransactionAction action, TransactionActionSupport support) {
    }
    public void onTransactionAlternativeCardPresented(PaymentDetails paymentDetails) {
    }
    public void onTransactionApproved(Transaction transaction) {
    }
    public void onTransactionDeclined(Transaction transaction) {
    }
    public void onTransactionFailure(Transaction transaction, MposError error) {
    }
    public void onTransactionFallback(Transaction transaction, DetectCardState state) {
    }
    public void onTransactionStartOver(Transaction transaction) {
    }
    @Override
    public void onTransactionActionRequired(io.mpos.shared.transactions.DefaultTransaction transaction, TransactionAction action, TransactionActionSupport support) {
        onTransactionActionRequired((Transaction) transaction, action, support);
    }
    @Override
    public void onTransactionAborted(io.mpos.shared.transactions.DefaultTransaction transaction) {
        onTransactionAborted((Transaction) transaction);
    }
    @Override
    public void onTransactionApproved(io.mpos.shared.transactions.DefaultTransaction transaction) {
        onTransactionApproved((Transaction) transaction);
    }
    @Override
    public void onTransactionDeclined(io.mpos.shared.transactions.DefaultTransaction transaction) {
        onTransactionDeclined((Transaction) transaction);
    }
    @Override
    public void onTransactionFailure(io.mpos.shared.transactions.DefaultTransaction transaction, MposError error) {
        onTransactionFailure((Transaction) transaction, error);
    }
    @Override
    public void onTransactionFallback(io.mpos.shared.transactions.DefaultTransaction transaction, DetectCardState state) {
        onTransactionFallback((Transaction) transaction, state);
    }
    @Override
    public void onTransactionStartOver(io.mpos.shared.transactions.DefaultTransaction transaction) {
        onTransactionStartOver((Transaction) transaction);
    }
}
