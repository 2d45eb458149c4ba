/*
 * Aborts a transaction through the transaction processor while keeping the accessory display in
 * step. start opens a profiler measurement, and then the chain runs strictly in order. First the
 * aborting prompt is shown on the accessory. Once that prompt succeeds, the abort is sent to the
 * processor. Finally the closing status prompt is shown and the idle screen is reset. Every stage
 * returns early once the inherited flow control is ABORT. The overridden notifySuccess and
 * notifyFailure close the same profiler category before handing on to the base class, so whichever
 * outcome is reported also ends the measurement.
 */
package io.mpos.a.m.workflow;

import io.mpos.provider.callbacks.TransactionResultCallback;
import io.mpos.payment.display.AbstractPaymentWorkflow;
import io.mpos.payment.display.PaymentWorkflowHelper;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.accessories.Accessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionState;

public class AbortTransactionStep extends AbstractWorkflowStep {

    /**
     * Drives the accessory prompts; used both for the aborting prompt and for the closing status
     * prompt.
     */
    private PaymentWorkflowHelper accessoryController;

    public AbortTransactionStep(DefaultTransaction transaction,
                                AbstractPaymentWorkflow context,
                                WorkflowFragmentListener callback,
                                PaymentWorkflowHelper accessoryController) {
        super(transaction, context, callback);
        this.accessoryController = accessoryController;
    }

    private void abortWithAccessoryDisplay() {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        // The state moves to AWAITING_COMPLETION before any prompt is shown, so listeners see the
        // step as waiting even while the accessory is still displaying text.
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
        AbstractPaymentAccessory accessory = transaction.getAccessory();

        // The processor call waits for this callback. A display failure ends the step with that
        // error, and no abort request is sent.
        accessoryController.showTransactionTypePrompt(accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                notifyFailure(error);
            }

            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt prompt) {
                processAbortResponse();
            }
        }, LocalizationPrompt.TRANSACTION_ABORTING, transaction.getType());
    }

    private void processAbortResponse() {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        // Sends the abort and merges whatever comes back into the held transaction, in both
        // outcomes, so the status prompt and the caller see the processor's view.
        getTransactionProcessor().abortTransaction(transaction, getLocale(), new TransactionResultCallback() {
            @Override
            public void success(Transaction result) {
                transaction.mergeWithTransaction(result);
                // The status checked is the merged one. For example, a result with status ABORTED
                // leads to the aborted prompt, while any status outside these three, such as
                // APPROVED, is reported as SERVER_INVALID_RESPONSE.
                switch (transaction.getStatus()) {
                    case DECLINED:
                    case ERROR:
                    case ABORTED:
                        showAbortedPrompt();
                        break;
                    default:
                        notifyFailure(new DefaultMposError(ErrorType.SERVER_INVALID_RESPONSE));
                        break;
                }
            }

            @Override
            public void failure(final Transaction result, MposError error) {
                transaction.mergeWithTransaction(result);
                notifyFailure(error);
            }
        });
    }

    private void showAbortedPrompt() {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        AbstractPaymentAccessory accessory = transaction.getAccessory();

        accessoryController.showTransactionStatus(accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                // A failed status display still counts as success, because the processor has
                // already answered. The step still resets the idle screen and reports success.
                onOperationSuccess(accessory, null);
            }

            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt prompt) {
                updateIdleScreen();
                notifySuccess();
            }
        }, LocalizationPrompt.COMPLETED_WITH_STATUS, transaction.getStatusDetails().getCode(),
                transaction.getType(),
                transaction.getWorkflow()
        );
    }

    @Override
    public void start() {
        // The measurement opened here is closed in notifyFailure or notifySuccess below.
        getProfiler().beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING_ABORT, "aborting transaction");
        abortWithAccessoryDisplay();
    }

    @Override
    protected void notifyFailure(MposError error) {
        // Ends the measurement before the base class checks flow control, so the profiler entry is
        // closed even when an ABORT flow suppresses the callback.
        getProfiler().endMeasurementWithError(Profiler.Category.TRANSACTION_PROCESSING_ABORT, error.toString());
        super.notifyFailure(error);
    }

    @Override
    protected void notifySuccess() {
        getProfiler().endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_ABORT, "aborting transaction successful");
        super.notifySuccess();
    }
}
