/*
 * Completes a void as one workflow step: it shows a completing prompt on the accessory, looks the
 * transaction up through the transaction processor, and merges the result into the step's
 * transaction. A looked-up status of DECLINED or ERROR counts as a finished void and is shown
 * before notifyDeclined; any other status fails with SERVER_INVALID_RESPONSE. A server-error
 * lookup failure sets the status to INCONCLUSIVE and triggers a second lookup by identifier
 * through the lookup service, while other errors fail the step. Each asynchronous stage first
 * checks currentFlowControl and stops once it is ABORT.
 */
package io.mpos.a.m.workflow;

import io.mpos.accessories.Accessory;
import io.mpos.localization.ErrorStatusMapper;
import io.mpos.payment.display.AbstractPaymentWorkflow;
import io.mpos.payment.display.PaymentWorkflowHelper;
import io.mpos.magstripe.listener.TransactionLookupListener;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.provider.callbacks.TransactionResultCallback;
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

public class VoidTransactionState extends AbstractWorkflowStep {

    /**
     * Used only for the recovery lookup by identifier after a server error; the main lookup goes
     * through getTransactionProcessor.
     */
    private AccessoryProcessor mLookupService;

    /**
     * Shows the completing prompt and the final status on the accessory.
     */
    private PaymentWorkflowHelper mPromptHelper;

    public VoidTransactionState(DefaultTransaction transaction, AbstractPaymentWorkflow workflow, AccessoryProcessor lookupService, WorkflowFragmentListener workflowFragmentListener, PaymentWorkflowHelper paymentWorkflowHelper) {
        super(transaction, workflow, workflowFragmentListener);
        this.mLookupService = lookupService;
        this.mPromptHelper = paymentWorkflowHelper;
    }

    /**
     * Merges before checking, so the status tested is the merged one. Both the first lookup and
     * the recovery lookup end here.
     */
    private void handleLookupResult(Transaction lookupTransaction) {
        this.transaction.mergeWithTransaction(lookupTransaction);
        if(this.transaction.getStatus() == TransactionStatus.DECLINED
                || this.transaction.getStatus() == TransactionStatus.ERROR) {
            showVoidResult();
        } else {
            notifyFailure(new DefaultMposError(ErrorType.SERVER_INVALID_RESPONSE));
        }
    }

    /**
     * The transaction parameter is the one from the failed call and shadows the field;
     * this.transaction is the step's own transaction. Only errors that ErrorStatusMapper
     * classifies as server errors start the recovery lookup.
     */
    private void handleVoidFailure(final Transaction transaction, final MposError error) {
        // A failure that arrives after an abort is dropped without notifying anyone.
        if(currentFlowControl == FlowControl.ABORT) { return; }
        if(ErrorStatusMapper.isServerError(error)) {
            // the outcome is unknown, so query the transaction to find out its actual state
            this.transaction.setStatus(TransactionStatus.INCONCLUSIVE);
            // The recovery lookup has its own measurement category, which is ended on both lookup
            // outcomes.
            getProfiler().beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING_VOID_RECOVERY, "trying to recover from failing void, now querying transaction to continue");
            mLookupService.lookupTransaction(transaction.getIdentifier(), getLocale(), new TransactionLookupListener() {
                @Override
                public void failure(MposError mposError) {
                    getProfiler().endMeasurementWithError(Profiler.Category.TRANSACTION_PROCESSING_VOID_RECOVERY, "lookup transaction failed, continuing with error flow");
                    // If recovery also fails, the lookup's error is reported, not the original
                    // one.
                    handleVoidError(transaction, mposError);
                }

                @Override
                public void success(Transaction lookupTransaction) {
                    getProfiler().endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_VOID_RECOVERY, "lookup transaction successful, continuing with successful flow");
                    handleLookupResult(lookupTransaction);
                }
            });
        } else {
            handleVoidError(transaction, error);
        }
    }

    /**
     * The transaction from the failed call is merged first, so this.transaction holds its details when
     * the failure is reported.
     */
    private void handleVoidError(Transaction transaction, MposError error) {
        this.transaction.mergeWithTransaction(transaction);
        notifyFailure(error);
    }

    /**
     * Moves the transaction to AWAITING_COMPLETION. The prompt is REMOVE_CARD_WITH_PROCESSING when
     * quick chip is enabled and a card is still present, otherwise COMPLETING_TRANSACTION. The
     * lookup starts only after the prompt is shown, and a display failure fails the step.
     */
    private void requestVoidCompletion() {
        if(currentFlowControl == FlowControl.ABORT) { return; }
        this.transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
        final AbstractPaymentAccessory paymentAccessory = this.transaction.getAccessory();
        LocalizationPrompt prompt;
        if(isQuickChipEnabled() && this.transaction.getAccessory().isCardPresent()) {
            prompt = LocalizationPrompt.REMOVE_CARD_WITH_PROCESSING;
        } else {
            prompt = LocalizationPrompt.COMPLETING_TRANSACTION;
        }
        mPromptHelper.showTransactionTypePrompt(paymentAccessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationSuccess(Accessory object, LocalizationPrompt localizationPrompt) {
                lookupTransaction();
            }

            @Override
            public void onOperationFailure(Accessory object, MposError mposError) {
                notifyFailure(mposError);
            }
        }, prompt, this.transaction.getType());
    }

    /**
     * Queries the processor with the whole transaction. Success goes to handleLookupResult, and
     * failure goes to handleVoidFailure for a possible recovery.
     */
    private void lookupTransaction() {
        if(currentFlowControl == FlowControl.ABORT) { return; }
        getTransactionProcessor().lookupTransaction(this.transaction, getLocale(), new TransactionResultCallback() {
            @Override
            public void success(Transaction transaction) {
                handleLookupResult(transaction);
            }

            @Override
            public void failure(Transaction transaction, MposError mposError) {
                handleVoidFailure(transaction, mposError);
            }
        });
    }

    /**
     * Shows COMPLETED_WITH_STATUS with the merged status code, then refreshes the idle screen and
     * reports the decline whether or not the display succeeds.
     */
    private void showVoidResult() {
        if(currentFlowControl == FlowControl.ABORT) { return; }
        final AbstractPaymentAccessory paymentAccessory = this.transaction.getAccessory();
        mPromptHelper.showTransactionStatus(paymentAccessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationSuccess(Accessory object, LocalizationPrompt localizationPrompt) {
                updateIdleScreen();
                getProfiler().endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_VOID, "void transaction completed");
                notifyDeclined();
            }

            @Override
            public void onOperationFailure(Accessory object, MposError mposError) {
                updateIdleScreen();
                notifyDeclined();
            }
        }, LocalizationPrompt.COMPLETED_WITH_STATUS, this.transaction.getStatusDetails().getCode(), this.transaction.getType(), this.transaction.getWorkflow());
    }

    /**
     * Opens the void measurement, tagged with the transaction identifier, and begins with the
     * completion prompt.
     */
    @Override
    public void start() {
        getProfiler().beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING_VOID, "started void transaction with identifier '" + this.transaction.getIdentifier() + "'");
        requestVoidCompletion();
    }

    /**
     * Ends the void measurement with the error text before the superclass reports failure, so
     * every failure routed through here closes it.
     */
    @Override
    protected void notifyFailure(final MposError error) {
        getProfiler().endMeasurementWithError(Profiler.Category.TRANSACTION_PROCESSING_VOID, error.toString());
        super.notifyFailure(error);
    }
}
