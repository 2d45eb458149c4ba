/*
 * Handles a failed transaction. It shows a generic error prompt on the accessory, then sends an
 * abort to the transaction processor. If the merged result is DECLINED or ERROR, it shows the
 * closing status prompt and resets the idle screen. Each stage starts only after the previous one
 * succeeded, and returns early once the flow control is ABORT. The overridden notify methods end
 * the TRANSACTION_PROCESSING_ERROR measurement opened in start, with a message built from the
 * transaction, before the base class decides whether to report.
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
import io.mpos.transactions.TransactionStatus;

public class ErrorStep extends AbstractWorkflowStep {

    private PaymentWorkflowHelper accessoryController;

    public ErrorStep(DefaultTransaction transaction,
                     AbstractPaymentWorkflow context,
                     WorkflowFragmentListener callback,
                     PaymentWorkflowHelper accessoryController) {
        super(transaction, context, callback);
        this.accessoryController = accessoryController;
    }

    private void showErrorPrompt() {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        AbstractPaymentAccessory accessory = transaction.getAccessory();
        // A failing error prompt ends the step with the display error, and the processor is never
        // contacted.
        accessoryController.showPrompt(accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                notifyFailure(error);
            }

            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt prompt) {
                processErrorResponse();
            }
        }, LocalizationPrompt.GENERIC_ERROR);
    }

    private void processErrorResponse() {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        // Moved to AWAITING_COMPLETION only after the error prompt was shown, just before the
        // processor call.
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
        getTransactionProcessor().abortTransaction(transaction, getLocale(), new TransactionResultCallback() {
            @Override
            public void success(Transaction result) {
                // Merging first means the status check below reads the processor's result rather
                // than the status the step started with.
                transaction.mergeWithTransaction(result);
                // Only DECLINED or ERROR on the merged transaction lead to the completion prompt.
                // Anything else is reported as SERVER_INVALID_RESPONSE.
                if (transaction.getStatus() == TransactionStatus.DECLINED
                        || transaction.getStatus() == TransactionStatus.ERROR) {
                    showErrorCompletion();

                } else {
                    notifyFailure(new DefaultMposError(ErrorType.SERVER_INVALID_RESPONSE));
                }
            }

            @Override
            public void failure(final Transaction result, MposError error) {
                // The failed result is not merged here, so the held transaction keeps its earlier
                // status and only the error is reported.
                notifyFailure(error);
            }
        });
    }

    private void showErrorCompletion() {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        AbstractPaymentAccessory accessory = transaction.getAccessory();
        accessoryController.showTransactionStatus(accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                // A display failure is handled like success: the idle screen is still reset and
                // success is reported, because the processor has already returned a final status.
                onOperationSuccess(accessory, null);
            }

            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt prompt) {
                updateIdleScreen();
                notifySuccess();
            }
        }, LocalizationPrompt.COMPLETED_WITH_STATUS,
                transaction.getStatusDetails().getCode(),
                transaction.getType(),
                transaction.getWorkflow()
        );
    }

    @Override
    public void start() {
        getProfiler().beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING_ERROR, "transaction error");
        showErrorPrompt();
    }

    @Override
    protected void notifyFailure(MposError error) {
        // Closes the measurement opened in start with a message built from the error and the
        // transaction. This happens even when an ABORT flow makes the base class skip the
        // callback.
        getProfiler().endMeasurementWithError(Profiler.Category.TRANSACTION_PROCESSING_ERROR, getProfiler().createTransactionMessage("transaction processing finished", error, transaction));
        super.notifyFailure(error);
    }

    @Override
    protected void notifySuccess() {
        getProfiler().endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_ERROR, getProfiler().createTransactionMessage("transaction processing finished", transaction));
        super.notifySuccess();
    }
}
