/*
 * Runs a payment transaction against the transaction processor and reports its end to a
 * TransactionListener. execute either starts or resumes execution, and every returned status is
 * handled in one place. APPROVED, DECLINED and ERROR end the transaction, PENDING starts status
 * polling through the scheduler, and server errors trigger a lookup that recovers the status. A
 * state field tracks the phase: PREPAYMENT, IN_PAYMENT while polling, ABORT once an abort is
 * accepted, and POST_PAYMENT when ended. Abort shows an aborting prompt, marks the transaction
 * aborted and asks the processor to abort, with its own lookup-based recovery.
 */
package io.mpos.workflow.payment;

import com.squareup.otto.Bus;

import io.mpos.localization.ErrorStatusMapper;
import io.mpos.internal.processing.MposOperations;
import io.mpos.provider.callbacks.TransactionExecutionListener;
import io.mpos.provider.callbacks.TransactionResultCallback;
import io.mpos.transaction.workflow.AbortablePaymentWorkflow;
import io.mpos.a.m.workflow.AccessoryProcessor;
import io.mpos.magstripe.listener.AbortListener;
import io.mpos.magstripe.listener.TransactionLookupListener;
import io.mpos.card.processing.PollingCallback;
import io.mpos.card.processing.PollingScheduler;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.shared.accessories.displayupdate.DefaultDisplayUpdateSupport;
import io.mpos.shared.errors.DefaultMposError;
import io.mpos.shared.events.providercomponent.AccessoryDisplayedTextUpdateBusEvent;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationPrompt;
import io.mpos.shared.localization.LocalizationPromptParameters;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.PaymentWorkflowState;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.account.AccountParameters;

import java.util.Locale;

public class PaymentWorkflow implements AbortablePaymentWorkflow {

    /**
     * The held transaction that all results, polls and lookups are merged into; it is set by
     * execute.
     */
    private DefaultTransaction transaction;
    private Locale locale;

    private PollingScheduler statusStore;
    private MposOperations transactionProcessor;
    private Profiler profiler;
    private LocalizationServer localizationServer;
    private Bus eventBus;

    private TransactionListener listener;

    private AccessoryProcessor transactionLookup;
    /**
     * Starts in PREPAYMENT, so abort is refused until a PENDING status has moved the workflow to
     * IN_PAYMENT.
     */
    private PaymentWorkflowState state = PaymentWorkflowState.PREPAYMENT;

    public PaymentWorkflow(Profiler profiler,
                           MposOperations transactionProcessor,
                           PollingScheduler statusStore,
                           LocalizationServer localizationServer,
                           Bus eventBus) {
        this.profiler = profiler;
        this.transactionProcessor = transactionProcessor;
        this.statusStore = statusStore;
        this.localizationServer = localizationServer;
        // Recovery lookups go through their own AccessoryProcessor built on the same processor.
        this.transactionLookup = new AccessoryProcessor(transactionProcessor);
        this.eventBus = eventBus;
    }

    @Override
    public void execute(Transaction transaction,
                        AccountParameters accountParameters,
                        Locale locale,
                        TransactionListener listener) {
        // The cast requires a DefaultTransaction; any other Transaction implementation throws
        // ClassCastException here.
        this.transaction = (DefaultTransaction) transaction;
        this.locale = locale;
        this.listener = listener;

        // A transaction that was looked up earlier is resumed rather than executed anew; both
        // paths report through processingListener.
        if (this.transaction.isTransactionLookedUp()) {
            resumeExecution(accountParameters);
        } else {
            startNewExecution(accountParameters);
        }
    }

    @Override
    public void abort(AbortListener abortListener) {
        // Example: while the workflow is polling a PENDING transaction, the abort goes ahead.
        // Before the first PENDING status, or after the end, the abort fails at once with
        // TRANSACTION_NO_LONGER_ABORTABLE and the processor is not called.
        if (canBeAborted()) {
            // Set before the abort call, so a PENDING poll that arrives meanwhile keeps ABORT
            // instead of moving back to IN_PAYMENT.
            state = PaymentWorkflowState.ABORT;
            abortWithCallback(abortListener);
        } else {
            abortListener.failure(new DefaultMposError(ErrorType.TRANSACTION_NO_LONGER_ABORTABLE));
        }
    }

    @Override
    public void abortAsResultOfAccessoryDisconnect() {
    }

    @Override
    public boolean canBeAborted() {
        return state == PaymentWorkflowState.IN_PAYMENT;
    }

    private void startNewExecution(AccountParameters accountParameters) {
        transaction.propagateStateChange(TransactionState.AWAITING_EXECUTION);
        profiler.beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING_EXECUTE, "starting transaction execution");
        transactionProcessor.executeTransaction(transaction, accountParameters, locale, processingListener);
    }

    private void resumeExecution(AccountParameters accountParameters) {
        transaction.propagateStateChange(TransactionState.AWAITING_EXECUTION);
        profiler.beginMeasurement(Profiler.Category.TRANSACTION_PROCESSING_EXECUTE, "starting transaction execution");
        transactionProcessor.resumeTransaction(transaction, accountParameters, locale, processingListener);
    }

    private void awaitCompletion() {
        // An abort in flight keeps ABORT; polling goes on, so a failed abort still ends on the
        // polled status.
        if (state != PaymentWorkflowState.ABORT) {
            state = PaymentWorkflowState.IN_PAYMENT;
        }
        transaction.propagateStateChange(TransactionState.AWAITING_COMPLETION);
        // Polls under the transaction's identifier; handleTransactionResult cancels the same
        // identifier when an abort completes.
        statusStore.schedule(transaction.getIdentifier(), pollingCallback);
    }

    /**
     * Ends the transaction with the given error without asking the processor again.
     */
    private void failPayment(MposError error) {
        state = PaymentWorkflowState.POST_PAYMENT;
        transaction.propagateStateChange(TransactionState.ENDED);
        listener.onTransactionFailure(transaction, error);
    }

    private void handleTransactionStatus() {
        // Each final status sets POST_PAYMENT and ENDED before the listener is called, so the
        // listener sees an ended transaction. Any status not listed here changes nothing and
        // notifies no one.
        switch (transaction.getStatus()) {
            case UNKNOWN:
            case INITIALIZED:
            // These three statuses are reported as INTERNAL_INCONSISTENCY instead of being passed
            // through; INCONCLUSIVE is also the status recoverTransaction sets before its lookup.
            case INCONCLUSIVE:
                state = PaymentWorkflowState.POST_PAYMENT;
                transaction.propagateStateChange(TransactionState.ENDED);
                listener.onTransactionFailure(transaction, new DefaultMposError(ErrorType.INTERNAL_INCONSISTENCY, "Unexpected transaction state at this point"));
                break;
            case ERROR:
                state = PaymentWorkflowState.POST_PAYMENT;
                transaction.propagateStateChange(TransactionState.ENDED);
                // Uses the error stored on the transaction, which may be the one
                // recoverTransaction set after a server error.
                listener.onTransactionFailure(transaction, transaction.getError());
                break;
            case APPROVED:
                state = PaymentWorkflowState.POST_PAYMENT;
                transaction.propagateStateChange(TransactionState.ENDED);
                listener.onTransactionApproved(transaction);
                break;
            case DECLINED:
                state = PaymentWorkflowState.POST_PAYMENT;
                transaction.propagateStateChange(TransactionState.ENDED);
                listener.onTransactionDeclined(transaction);
                break;
            case PENDING:
                // PENDING keeps the transaction open and hands it over to polling. Each poll
                // result comes back into this method.
                awaitCompletion();
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the held field. Polling is cancelled under the result's identifier,
     * and the result is merged into the held transaction.
     */
    private void handleTransactionResult(Transaction transaction) {
        state = PaymentWorkflowState.POST_PAYMENT;
        statusStore.cancel(transaction.getIdentifier());
        this.transaction.mergeWithTransaction(transaction);
        this.transaction.propagateStateChange(TransactionState.ENDED);
    }

    private PollingCallback pollingCallback = new PollingCallback() {
        @Override
        public void onResult(Transaction transaction) {
            // Each polled result is merged first, so handleTransactionStatus reads the newest
            // status.
            PaymentWorkflow.this.transaction.mergeWithTransaction(transaction);
            handleTransactionStatus();
        }

        @Override
        public void onError(MposError error) {
            handleError(error);
        }
    };

    private TransactionExecutionListener processingListener = new TransactionExecutionListener() {

        @Override
        public void onExecutionSuccess(Transaction result) {
            profiler.endMeasurement(Profiler.Category.TRANSACTION_PROCESSING_EXECUTE,
                    "transaction execution, transaction identifier '" + result.getIdentifier()
                            + "'");
            transaction.mergeWithTransaction(result);
            handleTransactionStatus();
        }

        @Override
        public void onExecutionFailure(Transaction transaction, MposError error) {
            profiler.endMeasurementWithError(Profiler.Category.TRANSACTION_PROCESSING_EXECUTE, error.toString());
            // The failed result is merged before error handling, so a recovery lookup uses the
            // identifier held after the merge.
            PaymentWorkflow.this.transaction.mergeWithTransaction(transaction);
            handleError(error);
        }
    };

    private void handleError(MposError error) {
        // Only server errors are recovered through a lookup. Example: execution fails with a
        // server error, and the lookup returns a transaction with status APPROVED. It is merged,
        // and handleTransactionStatus reports approval. Any other error fails the payment
        // directly.
        if(ErrorStatusMapper.isServerError(error)) {
            recoverTransaction(transaction, error, Profiler.Category.TRANSACTION_PROCESSING_EXECUTE_RECOVERY, new TransactionLookupListener() {
                @Override
                public void onLookupFailure(MposError errorFromLookup) {
                    failPayment(errorFromLookup);
                }

                @Override
                public void onLookupSuccess(Transaction lookupResult) {
                    handleTransactionStatus();
                }
            });
        } else {
            failPayment(error);
        }
    }

    private void abortWithCallback(final AbortListener abortListener) {
        showAbortingPrompt();

        // The held transaction is marked ABORTED by the merchant before the processor call, so the
        // transaction handed to the processor already carries this status and code.
        transaction.setStatus(TransactionStatus.ABORTED);
        transaction.getStatusDetails().setCode(TransactionStatusDetailsCodes.ABORTED_MERCHANT_ABORTED);

        transactionProcessor.abortTransaction(transaction, locale, new TransactionResultCallback() {
            @Override
            public void success(Transaction transaction) {
                handleTransactionResult(transaction);
                abortListener.success();
                // The listener gets the held transaction, which now includes the merged abort
                // result, not the callback's copy.
                listener.onTransactionAborted(PaymentWorkflow.this.transaction);
            }

            @Override
            public void failure(final Transaction transaction, MposError error) {
                // A server error during abort is recovered by looking up the failed result's
                // identifier under the VOID_RECOVERY category. Other errors fail the abort at
                // once, and the state stays ABORT while polling goes on.
                if(ErrorStatusMapper.isServerError(error)) {
                    recoverTransaction(transaction, error, Profiler.Category.TRANSACTION_PROCESSING_VOID_RECOVERY, new TransactionLookupListener() {
                        @Override
                        public void onLookupFailure(MposError error) {
                            abortListener.failure(error);
                            listener.onTransactionAbortFailure(transaction, error);
                        }

                        @Override
                        public void onLookupSuccess(Transaction lookupResult) {
                            handleTransactionResult(lookupResult);
                            abortListener.success();
                            // Reports the held transaction, which now includes the merged lookup
                            // result.
                            listener.onTransactionAborted(PaymentWorkflow.this.transaction);
                        }
                    });
                } else {
                    abortListener.failure(error);
                    listener.onTransactionAbortFailure(transaction, error);
                }
            }
        });
    }

    private void recoverTransaction(final Transaction transaction, MposError error, final Profiler.Category category, final TransactionLookupListener recoveryListener) {
        // Marked INCONCLUSIVE with the error before the lookup, so if the lookup fails the held
        // transaction keeps that status and error.
        this.transaction.setStatus(TransactionStatus.INCONCLUSIVE);
        this.transaction.setError(error);

        profiler.beginMeasurement(category, "trying to recover from failed call, now querying transaction to continue");
        transactionLookup.lookupTransaction(transaction.getIdentifier(), locale, new TransactionLookupListener() {
            @Override
            public void onLookupFailure(MposError errorFromLookup) {
                profiler.endMeasurementWithError(category, "lookup transaction failed, continuing with error flow");
                recoveryListener.onLookupFailure(errorFromLookup);
            }

            @Override
            public void onLookupSuccess(Transaction lookupResult) {
                profiler.endMeasurement(category, "lookup transaction successful, continuing with successful flow");
                // The lookup result is merged before the caller's listener runs, so its success
                // handler works on the recovered status.
                PaymentWorkflow.this.transaction.mergeWithTransaction(lookupResult);
                recoveryListener.onLookupSuccess(lookupResult);
            }
        });
    }

    private void showAbortingPrompt() {
        LocalizationPromptParameters promptParameters = new LocalizationPromptParameters.Builder(LocalizationPrompt.TRANSACTION_ABORTING)
                .locale(locale)
                .build();
        String[] promptTexts = localizationServer.getCenteredLocalizationArray(promptParameters);
        // Posts the localized aborting text for the workflow's locale to the event bus as a TEXT
        // display update, without waiting for any reply.
        eventBus.post(new AccessoryDisplayedTextUpdateBusEvent(promptTexts, DisplayUpdateType.TEXT, new DefaultDisplayUpdateSupport(null)));
    }
}
