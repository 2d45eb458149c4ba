/*
 * Runs the execute step of a payment workflow. It moves the transaction to AWAITING_EXECUTION,
 * shows a processing prompt on the accessory, asks the transaction processor to execute the
 * transaction, and maps the outcome onto the step's callbacks. Each returned result is merged into
 * the shared transaction before its status is examined. A server error triggers a lookup through
 * the accessory processor so an outcome can still be found. Other failures end either in an
 * unable-to-go-online callback or in a failure. The prompt, execute, recovery and
 * unable-to-go-online paths stop early once the flow control is ABORT.
 */
package io.mpos.a.m.workflow;

import io.mpos.accessories.Accessory;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.localization.ErrorStatusMapper;
import io.mpos.payment.display.AbstractPaymentWorkflow;
import io.mpos.payment.display.IccPaymentHelper;
import io.mpos.payment.display.PaymentWorkflowHelper;
import io.mpos.magstripe.listener.TransactionLookupListener;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.provider.callbacks.TransactionExecutionListener;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.transactions.DefaultDccDetails;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.TransactionFlags;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;

import java.util.EnumSet;

public class ExecuteTransactionFragment extends AbstractWorkflowStep {

    /**
     * Used only for the recovery lookup; the execute call itself goes through
     * getTransactionProcessor().
     */
    private AccessoryProcessor processor;
    /**
     * Shows the processing prompt on the accessory before execution begins.
     */
    private PaymentWorkflowHelper promptHandler;

    public ExecuteTransactionFragment(final DefaultTransaction transaction,
                                      final AbstractPaymentWorkflow workflow,
                                      final AccessoryProcessor processor,
                                      final WorkflowFragmentListener listener,
                                      final PaymentWorkflowHelper promptHandler) {
        super(transaction, workflow, listener);
        this.processor = processor;
        this.promptHandler = promptHandler;
    }

    /**
     * Closes the execute timing measurement and then handles the result. It serves both a direct
     * execute success and a result recovered by lookup, so both take the same status mapping.
     */
    private void handlePendingResult(Transaction transactionResult) {
        getProfiler().endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_EXECUTE, "returning pending with transaction status '" + transactionResult.getStatus() + "'");
        processExecuteResult(transactionResult);
    }

    /**
     * Called when execute reports failure. On a server error the transaction is marked
     * INCONCLUSIVE and looked up by the identifier of the failed result. A found result continues
     * exactly like an execute success. Any other error goes straight to handleExecuteFailure, and
     * nothing at all happens once the flow is aborted.
     */
    private void recoverFromExecuteFailure(final Transaction transactionResult, final MposError transactionError) {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        if (ErrorStatusMapper.isServerError(transactionError)) {
            // the outcome is unknown, so look the transaction up before deciding how to continue
            transaction.setStatus(TransactionStatus.INCONCLUSIVE);
            getProfiler().beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING_EXECUTE_RECOVERY, "trying to recover from failing execute, now querying transaction to continue");
            processor.lookupTransaction(transactionResult.getIdentifier(), getLocale(), new TransactionLookupListener() {
                @Override
                public void onLookupSuccess(Transaction transactionResult) {
                    getProfiler().endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_EXECUTE_RECOVERY, "lookup transaction successful, continuing with successful flow");
                    handlePendingResult(transactionResult);
                }

                @Override
                public void onLookupFailure(MposError error) {
                    getProfiler().endMeasurementWithError(Profiler.Category.TRANSACTION_PROCESSING_EXECUTE_RECOVERY, "lookup transaction failed, continuing with error flow");
                    // The lookup error is dropped here; the original execute error decides between
                    // unable-to-go-online and failure.
                    handleExecuteFailure(transactionResult, transactionError);
                }
            });
        } else {
            handleExecuteFailure(transactionResult, transactionError);
        }
    }


    /**
     * Reports that online authorization could not be reached. The timing measurement is closed
     * even when the flow is aborted, but the callback is skipped in that case and when no callback
     * is set.
     */
    private void returnUnableToGoOnline(MposError error) {
        getProfiler().endMeasurementWithError(Profiler.Category.TRANSACTION_PROCESSING_EXECUTE, "returning unable to go online with transaction status '" + transaction.getStatus() + "'");
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }
        if (callback != null) {
            callback.unableToGoOnline(error);
        }
    }

    /**
     * Merges the processor's result into the transaction and picks exactly one outcome from the
     * merged status: approved, pending, declined, replaced, unable to go online, or failure. Both
     * statuses are logged first so the status held before authorization is recorded next to the
     * returned one.
     */
    private void processExecuteResult(Transaction transactionResult) {
        Log.d("ExecuteTransactionPaymentWorkflowFragment", "after authorization, old transaction status: " + transaction.getStatus() + ", " + transaction.getStatusDetails().getCode());
        Log.d("ExecuteTransactionPaymentWorkflowFragment", "after authorization, returned transaction status: " + transactionResult.getStatus() + ", " + transactionResult.getStatusDetails().getCode());

        // Read before the merge so the schemes come from the transaction as it was before the
        // result was applied; they rebuild the DCC details if the result turns out to be a
        // replacement. The cast requires the DCC details to be a DefaultDccDetails.
        EnumSet<PaymentDetailsScheme> supportedSchemes = ((DefaultDccDetails) transaction.getDccDetails()).getSupportedSchemes();

        transaction.mergeWithTransaction(transactionResult);

        // After the merge, the ARPC data from the ICC payment details is used to fill receipt
        // details on the transaction; the cast requires DefaultPaymentDetails.
        PaymentDetailsIccWrapper wrapper = new PaymentDetailsIccWrapper((DefaultPaymentDetails) transaction.getPaymentDetails());
        IccPaymentHelper.fillReceiptDetailsFromIcc(wrapper.getDataArpc(), transaction);

        // Operator precedence makes this (ACCEPTED and OFFLINE mode) or APPROVED. For example,
        // ACCEPTED in a non-offline mode matches none of the following branches and reaches the
        // last one, where it becomes a SERVER_INVALID_RESPONSE failure because the status is not
        // ERROR.
        if (TransactionStatus.ACCEPTED == transaction.getStatus() && transaction.getMode() == TransactionMode.OFFLINE || TransactionStatus.APPROVED == transaction.getStatus()) {
            notifyApproved();
        } else if (TransactionStatus.PENDING == transaction.getStatus()) {
            // For manually entered cards the verification results of the returned result are
            // copied explicitly before pending is reported.
            if (transaction.getPaymentDetails().getSource() == PaymentDetailsSource.MANUAL) {
                transaction.setVerificationResults(transactionResult.getVerificationResults());
            }
            notifyPending();
        } else if (TransactionStatus.DECLINED == transaction.getStatus()) {
            notifyDeclined();
        } else if (TransactionStatus.INITIALIZED == transaction.getStatus() && TransactionStatusDetailsCodes.INITIALIZED_WITH_REPLACEMENT == transaction.getStatusDetails().getCode()) {
            // Replacement result: DCC details are rebuilt from the schemes captured before the
            // merge, and the previous transaction inherits this transaction's accessory. The
            // transaction is flagged as a REPLACEMENT generation before the listener gets both
            // transactions. A previous transaction must be present here.
            DefaultDccDetails dccDetails = DefaultDccDetails.fromSupportedSchemes(supportedSchemes);
            transaction.setDccDetails(dccDetails);
            transaction.getPreviousTransaction().setAccessory(transaction.getAccessory());

            transaction.setTransactionGeneration(TransactionFlags.TransactionGeneration.REPLACEMENT);
            notifyReplaced(transaction, transaction.getPreviousTransaction());
        } else {
            MposError error;

            if (TransactionStatus.ERROR == transaction.getStatus()) {
                // Processor connection errors are reported as unable to go online rather than as a
                // failure. The return skips notifyFailure.
                if (isProcessorConnectionError(transaction)) {
                    returnUnableToGoOnline(new DefaultMposError(ErrorType.SERVER_GATEWAY_UNAVAILABLE, "Processing gateway was not able to contact the issuer for online authorization"));
                    return;
                }
                // An ERROR with code ERROR_AVS_UNAVAILABLE becomes a TRANSACTION_DECLINED error;
                // any other ERROR code becomes a generic SERVER_ERROR.
                if (isAvsError()) {
                    error = new DefaultMposError(ErrorType.TRANSACTION_DECLINED, "The transaction was declined because of AVS error");
                } else {
                    error = new DefaultMposError(ErrorType.SERVER_ERROR, "server returned with a transaction handling error while executing the transaction");
                }
            } else {
                // Any status not handled above, such as INITIALIZED without the replacement code
                // or ACCEPTED outside offline mode, counts as an invalid server response.
                error = new DefaultMposError(ErrorType.SERVER_INVALID_RESPONSE, "server incorrectly returned state " + transaction.getStatus() + " during execute");
            }
            notifyFailure(error);
        }
    }


    /**
     * Merges whatever partial result came back, then splits the error. Timeouts and unavailability
     * go to unable-to-go-online; everything else becomes a failure.
     */
    private void handleExecuteFailure(Transaction transactionResult, MposError error) {
        getProfiler().endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_EXECUTE, "execute failed with error :" + error.toString());
        transaction.mergeWithTransaction(transactionResult);
        if (ErrorStatusMapper.isTimeoutOrUnavailable(error)) {
            returnUnableToGoOnline(error);
        } else {
            notifyFailure(error);
        }
    }

    /**
     * True for either of the two processor connection codes, read from the status details of the
     * transaction passed in.
     */
    private boolean isProcessorConnectionError(Transaction t) {
        return t.getStatusDetails().getCode() == TransactionStatusDetailsCodes.ERROR_PROCESSOR_CONNECTION_ERROR || t.getStatusDetails().getCode() == TransactionStatusDetailsCodes.ERROR_PROCESSOR_CONNECTION_NO_RESPONSE;
    }

    /**
     * Chooses the prompt from two settings: quick chip enabled with the card still present, and an
     * override of the default terminal prompts. For example, quick chip with the card inserted and
     * no override gives REMOVE_CARD_WITH_PROCESSING, while no quick chip with the override gives
     * AUTHORIZING_TRANSACTION. Execution starts only after the prompt reports success; a prompt
     * failure ends the step.
     */
    private void showExecutePrompt() {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }

        AbstractPaymentAccessory accessory = transaction.getAccessory();
        LocalizationPrompt prompt;

        boolean isQuickChipAndCardPresent = isQuickChipEnabled() && transaction.getAccessory().isCardPresent();
        if (isQuickChipAndCardPresent) {
            prompt = hasPromptOverride() ? LocalizationPrompt.AUTHORIZING_TRANSACTION_REMOVE_CARD : LocalizationPrompt.REMOVE_CARD_WITH_PROCESSING;
        } else {
            prompt = hasPromptOverride() ? LocalizationPrompt.AUTHORIZING_TRANSACTION : LocalizationPrompt.PROCESSING_TRANSACTION;
        }

        promptHandler.showTransactionTypePrompt(accessory, new GenericOperationSuccessFailureListener<Accessory, LocalizationPrompt>() {
            @Override
            public void onOperationFailure(Accessory accessory, MposError error) {
                notifyFailure(error);
            }

            @Override
            public void onOperationSuccess(Accessory accessory, LocalizationPrompt prompt) {
                executeTransaction();
            }

        }, prompt, transaction.getType());
    }

    private void executeTransaction() {
        if (currentFlowControl == FlowControl.ABORT) {
            return;
        }

        // Success goes to the pending-result path; every failure goes through recovery first.
        getTransactionProcessor().executeTransaction(transaction, getLocale(), new TransactionExecutionListener() {
            @Override
            public void onSuccess(Transaction transactionResult) {
                handlePendingResult(transactionResult);
            }

            @Override
            public void onFailure(Transaction transactionResult, MposError transactionError) {
                recoverFromExecuteFailure(transactionResult, transactionError);
            }
        });
    }

    private boolean isAvsError() {
        return transaction.getStatusDetails().getCode() == TransactionStatusDetailsCodes.ERROR_AVS_UNAVAILABLE;
    }

    /**
     * Reads the accessory behaviors from the processing options of the step's configuration.
     */
    private boolean hasPromptOverride() {
        return getConfiguration().getProcessingOptionsContainer().getAccessoryBehaviors().contains(ProcessingOptions.Behavior.OVERRIDE_DEFAULT_TERMINAL_PROMPTS);
    }


    @Override
    public void start() {
        // Starts the measurement that the result, failure and unable-to-go-online paths later
        // close, then publishes AWAITING_EXECUTION before prompting.
        getProfiler().beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING_EXECUTE, "starting execute fragment for transaction");
        transaction.propagateStateChange(TransactionState.AWAITING_EXECUTION);
        showExecutePrompt();
    }

    @Override
    protected void notifyFailure(MposError error) {
        // Overridden so that failures reported by this step also close the execute measurement as
        // an error.
        getProfiler().endMeasurementWithError(Profiler.Category.TRANSACTION_PROCESSING_EXECUTE, error.toString());
        super.notifyFailure(error);
    }

}
