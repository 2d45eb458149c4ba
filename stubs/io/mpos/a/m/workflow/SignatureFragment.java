// Stand-in for io.mpos.a.m.workflow.SignatureFragment of the card-payment SDK core (not in the sources): the cardholder verifies with a signature.
package io.mpos.a.m.workflow;

import io.mpos.magstripe.listener.CardVerificationListener;
import io.mpos.payment.display.PaymentWorkflowHelperCommon;
import io.mpos.shared.transactions.DefaultTransaction;

public class SignatureFragment extends PinOrSignatureFragment {
    public SignatureFragment(DefaultTransaction transaction, CardVerificationListener listener, PaymentWorkflowHelperCommon helper) {
        super(listener);
    }
    @Override
    public void start() {
        if (currentFlowControl != FlowControl.ABORT) {
            listener.onSignatureSelected();
        }
    }
}
