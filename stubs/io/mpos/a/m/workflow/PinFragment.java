// Stand-in for io.mpos.a.m.workflow.PinFragment of the card-payment SDK core (not in the sources): the cardholder verifies with a PIN.
package io.mpos.a.m.workflow;

import io.mpos.magstripe.listener.CardVerificationListener;
import io.mpos.payment.display.AbstractPaymentWorkflow;
import io.mpos.shared.transactions.DefaultTransaction;

public class PinFragment extends PinOrSignatureFragment {
    public PinFragment(DefaultTransaction transaction, AbstractPaymentWorkflow workflow, CardVerificationListener listener) {
        super(listener);
    }
    @Override
    public void start() {
        if (currentFlowControl != FlowControl.ABORT) {
            listener.onPinRequired();
        }
    }
}
