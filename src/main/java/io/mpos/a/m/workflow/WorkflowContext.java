/*
 * Factory for the steps of the payment workflow. Every method except createProcessor returns a new
 * step built from the arguments it receives, adding a new PaymentWorkflowHelperCommon prompt
 * helper where the step takes one. Methods that receive MposOperations for a processor-based step
 * wrap them in a new AccessoryProcessor each time, so these methods never share one processor
 * between steps. The class holds no state.
 */
package io.mpos.a.m.workflow;

import io.mpos.payment.display.AbstractPaymentWorkflow;
import io.mpos.payment.display.PaymentMagstripeRefundWorkflow;
import io.mpos.payment.display.PaymentWorkflowHelperCommon;
import io.mpos.magstripe.listener.AuthorizationCallback;
import io.mpos.magstripe.listener.CardVerificationListener;
import io.mpos.magstripe.listener.MagstripeVerificationListener;
import io.mpos.magstripe.listener.SignatureCallback;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.card.processing.CurrencyResolver;
import io.mpos.card.processing.ProcessingConfigProvider;
import io.mpos.internal.processing.MposOperations;
import io.mpos.core.workflow.listener.DccListener;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper;
import io.mpos.shared.paymentdetails.PaymentDetailsSchemesContainer;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.transactions.DefaultTransaction;

public class WorkflowContext {

    public AbortTransactionStep createAuthorizeFragment(DefaultTransaction transaction, AbstractPaymentWorkflow workflow, WorkflowFragmentListener listener) {
        return new AbortTransactionStep(transaction, workflow, listener, new PaymentWorkflowHelperCommon());
    }

    /**
     * Builds a fresh processor from the operations and delegates to the processor-based overload.
     */
    public ExecuteTransactionFragment createExecuteFragment(DefaultTransaction transaction, AbstractPaymentWorkflow workflow, MposOperations operations, WorkflowFragmentListener listener) {
        return createExecuteFragment(transaction, workflow, createProcessor(operations), listener);
    }

    /**
     * Takes a ready processor, so the caller decides which processor the step uses.
     */
    public ExecuteTransactionFragment createExecuteFragment(DefaultTransaction transaction, AbstractPaymentWorkflow workflow, AccessoryProcessor processor, WorkflowFragmentListener listener) {
        return new ExecuteTransactionFragment(transaction, workflow, processor, listener, new PaymentWorkflowHelperCommon());
    }

    public AccessoryProcessor createProcessor(MposOperations operations) {
        return new AccessoryProcessor(operations);
    }

    /**
     * Uses the plain magstripe wrapper constructor as the provider and limits the schemes to the
     * one in the transaction's payment details. Those payment details must already be set, since
     * their scheme is read here.
     */
    public MagstripeServiceCodeVerifier createMagstripeFragment(DefaultTransaction defaultTransaction, ProcessingOptionsContainer processingOptions, MagstripeVerificationListener magstripeVerificationListener){
        return new MagstripeServiceCodeVerifier(defaultTransaction, processingOptions, PaymentDetailsMagstripeWrapper::new, new PaymentDetailsSchemesContainer(defaultTransaction.getPaymentDetails().getScheme()), magstripeVerificationListener);
    }

    /**
     * Same as createMagstripeFragment, but with a wrapper provider supplied by the caller.
     */
    public MagstripeServiceCodeVerifier createCardFragment(DefaultTransaction defaultTransaction, ProcessingOptionsContainer processingOptions, PaymentMagstripeRefundWorkflow.MagstripeWrapperProvider magstripeWrapperProvider, MagstripeVerificationListener magstripeVerificationListener){
        return new MagstripeServiceCodeVerifier(defaultTransaction, processingOptions, magstripeWrapperProvider, new PaymentDetailsSchemesContainer(defaultTransaction.getPaymentDetails().getScheme()), magstripeVerificationListener);
    }

    /**
     * smallInputLength is passed on as the pinRequired flag, and the short constructor makes the
     * step write magstripe PIN data.
     */
    public OnlinePinFragment createOnlinePinFragment(DefaultTransaction transaction, AbstractPaymentWorkflow workflow, boolean smallInputLength, WorkflowFragmentListener workflowFragmentListener) {
        return new OnlinePinFragment(transaction, workflow, smallInputLength, workflowFragmentListener);
    }

    /**
     * The flag picks the step type: true builds a PinFragment with the workflow, false a
     * SignatureFragment with its own prompt helper.
     */
    public PinOrSignatureFragment createPinFragment(DefaultTransaction transaction, boolean isSignature, AbstractPaymentWorkflow workflow, CardVerificationListener listener){
        if(isSignature){
            return new PinFragment(transaction, workflow, listener);
        }else{
            return new SignatureFragment(transaction, listener, new PaymentWorkflowHelperCommon());
        }
    }

    /**
     * Also creates a new CurrencyResolver and ProcessingConfigProvider for the step.
     */
    public OnlineAuthorizationFragment createOnlineAuthorizationFragment(DefaultTransaction defaultTransaction, MposOperations accessory, boolean isSignatureRequired, AuthorizationCallback authorizationCallback){
        return new OnlineAuthorizationFragment(defaultTransaction, accessory, authorizationCallback, new CurrencyResolver(), isSignatureRequired, new ProcessingConfigProvider(), new PaymentWorkflowHelperCommon());
    }

    public SignatureVerificationFragment createSignatureFragment(DefaultTransaction transaction, AbstractPaymentWorkflow workflow, SignatureCallback signatureCallback, WorkflowFragmentListener listener){
        return new SignatureVerificationFragment(transaction, workflow, signatureCallback, listener, new PaymentWorkflowHelperCommon());
    }

    public SignatureCaptureFragment createSignatureCaptureFragment(DefaultTransaction transaction, AbstractPaymentWorkflow workflow, AbstractImageHelper imageHelper, SignatureCallback signatureCallback, WorkflowFragmentListener listener) {
        return new SignatureCaptureFragment(transaction, workflow, imageHelper, signatureCallback, listener, new PaymentWorkflowHelperCommon());
    }

    public ErrorStep createRecoveryFragment(DefaultTransaction transaction, AbstractPaymentWorkflow workflow, WorkflowFragmentListener listener) {
        return new ErrorStep(transaction, workflow, listener, new PaymentWorkflowHelperCommon());
    }

    /**
     * Goes through createProcessor, so the resulting step matches createDirectFinalizeFragment,
     * which builds the AccessoryProcessor inline.
     */
    public IdentificationFragment createFinalizeFragment(DefaultTransaction transaction, AbstractPaymentWorkflow workflow, MposOperations accessory, WorkflowFragmentListener listener) {
        return new IdentificationFragment(transaction, workflow, createProcessor(accessory), listener, new PaymentWorkflowHelperCommon());
    }

    /**
     * Same step class as the online PIN step, but with isMagstripe false so the PIN data goes into
     * the ICC information.
     */
    public OnlinePinFragment createOfflinePinFragment(DefaultTransaction transaction, AbstractPaymentWorkflow workflow, boolean smallInputLength, WorkflowFragmentListener workflowFragmentListener) {
        return new OnlinePinFragment(transaction, workflow, smallInputLength, false, workflowFragmentListener);
    }

    public ContinueOnlineAuthStep createOfflineDecisionFragment(DefaultTransaction transaction, AbstractPaymentWorkflow workflow, boolean offlineDeclined, WorkflowFragmentListener listener) {
        return new ContinueOnlineAuthStep(transaction, workflow, offlineDeclined, listener);
    }

    public VoidTransactionState createCompletionFragment(DefaultTransaction transaction, AbstractPaymentWorkflow workflow, MposOperations accessory, WorkflowFragmentListener listener) {
        return new VoidTransactionState(transaction, workflow, createProcessor(accessory), listener, new PaymentWorkflowHelperCommon());
    }

    /**
     * Builds the same step as createExecuteFragment with operations, creating the processor
     * inline.
     */
    public ExecuteTransactionFragment createDirectExecuteFragment(DefaultTransaction transaction, AbstractPaymentWorkflow workflow, MposOperations accessory, WorkflowFragmentListener listener) {
        return new ExecuteTransactionFragment(transaction, workflow, new AccessoryProcessor(accessory), listener, new PaymentWorkflowHelperCommon());
    }

    public IdentificationFragment createDirectFinalizeFragment(DefaultTransaction transaction, AbstractPaymentWorkflow workflow, MposOperations accessory, WorkflowFragmentListener listener) {
        return new IdentificationFragment(transaction, workflow, new AccessoryProcessor(accessory), listener, new PaymentWorkflowHelperCommon());
    }

    /**
     * Returns an anonymous step whose start tells the listener that DCC was selected, unless the
     * flow has been aborted.
     */
    public WorkflowState createDccFragment(DefaultTransaction transaction, MposOperations operations, final boolean selected, final DccListener listener) {
        return new WorkflowState() {
            @Override
            public void start() {
                if (currentFlowControl != FlowControl.ABORT) {
                    listener.dccSelected();
                }
            }
        };
    }
}
