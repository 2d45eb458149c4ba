// Stand-in for io.mpos.core.workflows.payment.PaymentOfflineIccChargeWorkflow of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.workflows.payment;

import io.mpos.core.workflows.PaymentFlow;
import io.mpos.internal.processing.MposOperations;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.shared.transactions.DefaultTransaction;
import java.util.Locale;

public class PaymentOfflineIccChargeWorkflow implements PaymentFlow {
    public PaymentOfflineIccChargeWorkflow(MposOperations operations, Object configuration, Locale locale, DefaultTransaction transaction, Object workflowContext, AbstractImageHelper imageHelper, Object textDisplayer, Object profiler) {
    }
    protected PaymentOfflineIccChargeWorkflow() {
    }
    @Override
    public void start(io.mpos.payment.display.TransactionEventListener listener) {
    }
    @Override
    public boolean canBeAborted() {
        return false;
    }
    @Override
    public void abort(io.mpos.magstripe.listener.AbortListener listener) {
    }
    @Override
    public void abortAsResultOfAccessoryDisconnect() {
    }
    @Override
    public void continueWithAction(io.mpos.transactions.TransactionAction action, io.mpos.transactions.actionresponse.TransactionActionResponse response) {
    }
}
