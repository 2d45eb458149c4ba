// Stand-in for io.mpos.a.m.workflow.SignatureVerificationFragment of the card-payment SDK core (not in the sources): asks the integrator to check the
// customer's identity and hands the answer to the workflow.
package io.mpos.a.m.workflow;

import io.mpos.magstripe.listener.SignatureCallback;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.payment.display.AbstractPaymentWorkflow;
import io.mpos.payment.display.PaymentWorkflowHelperCommon;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionresponse.TransactionActionResponse;

public class SignatureVerificationFragment extends WorkflowState {
    private final AbstractPaymentWorkflow workflow;
    private final SignatureCallback callback;
    public SignatureVerificationFragment(DefaultTransaction transaction, AbstractPaymentWorkflow workflow, SignatureCallback callback, WorkflowFragmentListener listener, PaymentWorkflowHelperCommon helper) {
        this.workflow = workflow;
        this.callback = callback;
    }
    @Override
    public void start() {
        workflow.requestAction(TransactionAction.CUSTOMER_IDENTIFICATION, null);
    }
    @Override
    public void onAction(TransactionAction action, TransactionActionResponse response) {
        if (currentFlowControl == FlowControl.ABORT || action != TransactionAction.CUSTOMER_IDENTIFICATION) {
            return;
        }
        callback.onResult(response != null && response.isVerified());
    }
}
