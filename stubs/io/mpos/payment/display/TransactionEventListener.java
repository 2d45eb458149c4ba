// Stand-in for io.mpos.payment.display.TransactionEventListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.payment.display;

import io.mpos.cardworkflow.DetectCardState;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

public class TransactionEventListener {
    public void onTransactionActionRequired(DefaultTransaction p0, TransactionAction p1, TransactionActionSupport p2) {
    }
    public void onTransactionAlternativeCardPresented(PaymentDetails p0) {
    }
    public void onTransactionAborted(DefaultTransaction p0) {
    }
    public void onTransactionDeclined(DefaultTransaction p0) {
    }
    public void onTransactionApproved(DefaultTransaction p0) {
    }
    public void onTransactionFailure(DefaultTransaction p0, MposError p1) {
    }
    public void onTransactionFallback(DefaultTransaction p0, DetectCardState p1) {
    }
    public void onTransactionStartOver(DefaultTransaction p0) {
    }
}
