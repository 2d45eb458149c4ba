// Stand-in for io.mpos.payment.display.IccChargeWorkflow of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.payment.display;

import io.mpos.core.workflows.PaymentFlow;
import io.mpos.internal.processing.MposOperations;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.shared.transactions.DefaultTransaction;
import java.util.Locale;

public class IccChargeWorkflow implements PaymentFlow {
    public IccChargeWorkflow(MposOperations p0, Object p1, Locale p2, DefaultTransaction p3, Object p4, AbstractImageHelper p5, Object p6) {
    }
    protected IccChargeWorkflow() {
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
