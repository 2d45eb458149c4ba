/*
 * Completes a transaction after authorization. It moves the transaction to AWAITING_COMPLETION,
 * shows a completing prompt on the accessory, asks the transaction processor to finalize, then
 * shows the final status prompt before reporting approved or declined. Each result is merged into
 * the shared transaction before it is used. When finalization fails with a server error, the
 * transaction is marked INCONCLUSIVE and looked up through the accessory processor, and a found
 * result takes the normal result path. One finalize timing measurement begins in start and is
 * closed by the overridden approved, declined and failure notifications.
 */
package io.mpos.a.m.workflow;

import io.mpos.accessories.Accessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.localization.ErrorStatusMapper;
import io.mpos.payment.display.AbstractPaymentWorkflow;
import io.mpos.payment.display.PaymentWorkflowHelper;
import io.mpos.magstripe.listener.TransactionLookupListener;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.provider.callbacks.FinalizeListener;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.transactions.CurrencyWrapper;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;

/**
 * Step to finalize a transaction
 */
public class IdentificationFragment extends AbstractWorkflowStep {

    /**
     * Used only for the recovery lookup; finalization itself goes through
     * getTransactionProcessor().
     */
    private AccessoryProcessor processor;
    private PaymentWorkflowHelper promptHandler;

    public IdentificationFragment(final DefaultTransaction transaction,
                                  final AbstractPaymentWorkflow workflow,
                                  final AccessoryProcessor processor,
                                  final WorkflowFragmentListener listener,
                                  final PaymentWorkflowHelper promptHandler) {
        super(transaction, workflow, listener);
        this.processor = processor;
        this.promptHandler = promptHandler;
    }

    /**
     * APPROVED, ACCEPTED and DECLINED all lead to the final status prompt, which then chooses
     * between approved and declined. Any other returned status, for example PENDING, becomes a
     * SERVER_INVALID_RESPONSE failure. The switch reads the returned result's status, while the
     * final prompt reads the merged transaction.
     */
    private void handleFinalizeResult(Transaction transactionResult) {
        transaction.mergeWithTransaction(transactionResult);
        switch (transactionResult.getStatus()) {
            case APPROVED:
            case ACCEPTED:
                showFinalPrompt();break;
            case DECLINED:
                showFinalPrompt();break;
            default:
                notifyFailure(new DefaultMposError(ErrorType.SERVER_INVALID_RESPONSE));
        }
    }

    /**
     * Follows the same recovery pattern as execute. On a server error the transaction becomes
     * INCONCLUSIVE and is looked up by the failed result's identifier; other errors fail directly,
     * and nothing happens after an abort.
     */
    private void recoverFromFinalizeFailure(final Transaction transactionResult, final MposError transactionError) {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        if (ErrorStatusMapper.isServerError(transactionError)) {
            // the outcome is unknown, so look the transaction up before deciding how to continue
            transaction.setStatus(TransactionStatus.INCONCLUSIVE);
            getProfiler().beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING_FINALIZE_RECOVERY, "trying to recover from failing finalize, now querying transaction to continue");
            processor.lookupTransaction(transactionResult.getIdentifier(), getLocale(), new TransactionLookupListener() {
                @Override
                public void onLookupSuccess(Transaction transactionResult) {
                    getProfiler().endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_FINALIZE_RECOVERY, "lookup transaction successful, continuing with successful flow");
                    handleFinalizeResult(transactionResult);
                }

                @Override
                public void onLookupFailure(MposError error) {
                    getProfiler().endMeasurementWithError(Profiler.Category.TRANSACTION_PROCESSING_FINALIZE_RECOVERY, "lookup transaction failed, continuing with error flow");
                    // Here the lookup's own error is reported, not the original finalize error.
                    handleFinalizeFailure(transactionResult, error);
                }
            });
        } else {
            handleFinalizeFailure(transactionResult, transactionError);
        }
    }

    /**
     * Merges the partial result so the transaction keeps what the server returned, then fails the
     * step. There is no unable-to-go-online path in finalization.
     */
    private void handleFinalizeFailure(Transaction transactionResult, MposError error) {
        transaction.mergeWithTransaction(transactionResult);
        notifyFailure(error);
    }

    private void showCompletionPrompt() {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        // Published before the prompt, and only when the flow was not aborted.
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);

        AbstractPaymentAccessory accessory = transaction.getAccessory();
        LocalizationPrompt prompt;

        // With quick chip and the card still present, the customer is asked to remove the card;
        // otherwise a plain completing prompt is shown. Finalization starts only when the prompt
        // succeeds.
        boolean isQuickChipAndCardPresent = isQuickChipEnabled() && transaction.getAccessory().isCardPresent();
        if (isQuickChipAndCardPresent) {
            prompt = LocalizationPrompt.REMOVE_CARD_WITH_PROCESSING;
        } else {
            prompt = LocalizationPrompt.COMPLETING_TRANSACTION;
        }
        promptHandler.showPrompt(accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                notifyFailure(error);
            }

            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt object) {
                requestFinalization();
            }

        }, prompt);
    }

    private void requestFinalization() {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        getTransactionProcessor().finalizeTransaction(transaction, getLocale(), new FinalizeListener() {
            @Override
            public void onSuccess(Transaction transactionResult) {
                handleFinalizeResult(transactionResult);
            }

            @Override
            public void onFailure(Transaction transactionResult, MposError transactionError) {
                recoverFromFinalizeFailure(transactionResult, transactionError);
            }
        });
    }

    /**
     * Formats the amount with the transaction currency and shows the final prompt chosen by the
     * workflow context, passing status code, type, workflow and amount as arguments. Whether the
     * prompt succeeds or fails, the idle screen is updated and the step reports declined for a
     * DECLINED transaction and approved for anything else. A display failure therefore never
     * becomes a step failure.
     */
    private void showFinalPrompt() {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        AbstractPaymentAccessory accessory = transaction.getAccessory();
        CurrencyWrapper amountCurrencyWrapper = new CurrencyWrapper(transaction.getCurrency());
        String amount = amountCurrencyWrapper.formatAmountAndCurrency(transaction.getAmount());
        promptHandler.showTransactionStatusWithArgs(accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationFailure(Accessory object, MposError error) {
                updateIdleScreen();
                if (transaction.getStatus() == TransactionStatus.DECLINED) {
                    notifyDeclined();
                } else {
                    notifyApproved();
                }
            }

            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt object) {
                updateIdleScreen();
                if (transaction.getStatus() == TransactionStatus.DECLINED) {
                    notifyDeclined();
                } else {
                    notifyApproved();
                }
            }
        }, getContext().getFinalPrompt(), transaction.getStatusDetails().getCode(), transaction.getType(), transaction.getWorkflow(), amount);
    }

    @Override
    public void start() {
        // Only begins timing here; AWAITING_COMPLETION is published inside the prompt step.
        getProfiler().beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING_FINALIZE, "starting finalizing fragment for transaction");
        showCompletionPrompt();
    }

    @Override
    protected void notifyFailure(MposError error) {
        getProfiler().endMeasurementWithError(Profiler.Category.TRANSACTION_PROCESSING_FINALIZE, error.toString());
        super.notifyFailure(error);
    }

    /**
     * Closes the finalize measurement as a success before delegating; notifyDeclined does the
     * same.
     */
    @Override
    public void notifyApproved() {
        getProfiler().endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_FINALIZE, "transaction finalized and approved");
        super.notifyApproved();
    }

    @Override
    public void notifyDeclined() {
        getProfiler().endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_FINALIZE, "transaction finalized and declined");
        super.notifyDeclined();
    }
}
