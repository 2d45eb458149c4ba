/*
 * Runs a transaction on an accessory through the provider and turns provider events into process
 * state updates and a single ExecuteResult. begin registers a transaction listener and a component
 * listener, then starts the transaction. State changes are mapped to process detail states, and
 * display text is forwarded while processing. Approved, declined, aborted or failed callbacks end
 * the step through completeSuccess or completeFailure, which tear down and notify. requestAbort
 * asks the provider to abort, and the abortIssued flag changes how the aborted callback is
 * handled.
 */
package io.mpos.process.steps;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.displayupdate.DisplayUpdateSupport;
import io.mpos.accessories.displayupdate.DisplayUpdateType;
import io.mpos.errors.MposError;
import io.mpos.localization.TextUtils2;
import io.mpos.process.helpers.ProcessContext;
import io.mpos.provider.Provider;
import io.mpos.provider.listener.DefaultProviderComponentListener;
import io.mpos.provider.listener.ProviderComponentListener;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.transactionprovider.TransactionProcessDetailsState;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

public class ExecuteTransactionStep extends AbstractProcessStep implements AbortableStep {

    /**
     * Built once in the constructor, added in begin and removed in teardown.
     */
    private final ProviderComponentListener providerComponentListener;
    private final Provider provider;
    private ResultListener<ExecuteResult> listener;
    /**
     * Set in begin and cleared in teardown; canBeAborted relies on it being null when no
     * transaction is running.
     */
    private Transaction transaction;
    /**
     * True once this step has asked the provider to abort, and reset in teardown. It blocks
     * repeated abort requests and silences onTransactionAborted.
     */
    private boolean abortIssued;

    private final TransactionListener transactionListener = new TransactionListener() {
        @Override
        public void onTransactionActionRequired(Transaction transaction, TransactionAction action, TransactionActionSupport actionSupport) {
            // do nothing
        }

        @Override
        public void onTransactionAborted(Transaction transaction) {
            // When this step issued the abort, completion is left to onTransactionAbortSuccess or
            // onTransactionAbortFailure. An abort from elsewhere still completes the step here as
            // a success.
            if (!abortIssued) {
                completeSuccess(transaction);
            }
        }

        @Override
        public void onTransactionApproved(Transaction transaction) {
            // Approved and declined both count as SUCCESS: the step reports that the transaction
            // ran to an end, and the caller reads the verdict from the transaction.
            completeSuccess(transaction);
        }

        @Override
        public void onTransactionDeclined(Transaction transaction) {
            completeSuccess(transaction);
        }

        @Override
        public void onTransactionFailure(Transaction transaction, MposError error) {
            completeFailure(transaction, error);
        }

        @Override
        public void onTransactionAbortFailure(Transaction transaction, MposError error) {
            completeFailure(transaction, error);
        }

        @Override
        public void onTransactionAbortSuccess(Transaction transaction) {
            completeSuccess(transaction);
        }
    };

    public ExecuteTransactionStep(Provider provider, ProcessContext context) {
        super("ExecuteTransactionStep", context);

        this.provider = provider;

        providerComponentListener = new DefaultProviderComponentListener() {
            @Override
            public void onTransactionStateChange(Transaction transaction, TransactionState state, boolean silent) {
                // Both values stay null when the transaction ENDED with a status not matched
                // below, and they are then passed to updateState as null.
                TransactionProcessDetailsState detailsState = null;
                TransactionProcessDetailsStateDetails stateDetails = null;
                switch(state) {
                    case AWAITING_CARD:
                        detailsState = TransactionProcessDetailsState.WAITING_FOR_CARD_PRESENTATION;
                        stateDetails = TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_CARD_PRESENTATION;
                        break;
                    case AWAITING_ADDRESS_INPUT:
                        detailsState = TransactionProcessDetailsState.WAITING_FOR_ADDRESS_INPUT;
                        stateDetails = TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_ADDRESS_INPUT;
                        break;
                    case AWAITING_CARD_DATA_INPUT:
                        detailsState = TransactionProcessDetailsState.WAITING_FOR_CARD_DATA_INPUT;
                        stateDetails = TransactionProcessDetailsStateDetails.PROCESSING_WAITING_FOR_CARD_DATA_INPUT;
                        break;
                    // Awaiting completion is shown as PROCESSING with the PROCESSING_COMPLETED
                    // detail.
                    case AWAITING_COMPLETION:
                        detailsState = TransactionProcessDetailsState.PROCESSING;
                        stateDetails = TransactionProcessDetailsStateDetails.PROCESSING_COMPLETED;
                        break;
                    case ENDED:
                        if (TransactionStatus.APPROVED.equals(transaction.getStatus())) {
                            detailsState = TransactionProcessDetailsState.APPROVED;
                            stateDetails = TransactionProcessDetailsStateDetails.APPROVED;
                            // For example, an ENDED transaction with status APPROVED and
                            // status-details code APPROVED_PARTIALLY yields APPROVED with the
                            // APPROVED_PARTIALLY detail; any other code keeps the APPROVED detail.
                            if (transaction.getStatusDetails().getCode() == TransactionStatusDetailsCodes.APPROVED_PARTIALLY) {
                                stateDetails = TransactionProcessDetailsStateDetails.APPROVED_PARTIALLY;
                            }
                        } else if (TransactionStatus.ACCEPTED.equals(transaction.getStatus())) {
                            detailsState = TransactionProcessDetailsState.ACCEPTED;
                            stateDetails = TransactionProcessDetailsStateDetails.ACCEPTED;
                        } else if (TransactionStatus.DECLINED.equals(transaction.getStatus())) {
                            detailsState = TransactionProcessDetailsState.DECLINED;
                            stateDetails = TransactionProcessDetailsStateDetails.DECLINED;
                        } else if (TransactionStatus.ABORTED.equals(transaction.getStatus())) {
                            detailsState = TransactionProcessDetailsState.ABORTED;
                            stateDetails = TransactionProcessDetailsStateDetails.ABORTED;
                        } else if (TransactionStatus.ERROR.equals(transaction.getStatus())) {
                            detailsState = TransactionProcessDetailsState.FAILED;
                            stateDetails = TransactionProcessDetailsStateDetails.FAILED;
                        } else if (TransactionStatus.INCONCLUSIVE.equals(transaction.getStatus())) {
                            detailsState = TransactionProcessDetailsState.INCONCLUSIVE;
                            stateDetails = TransactionProcessDetailsStateDetails.INCONCLUSIVE;
                        }
                        break;
                    default:
                        // for states we currently cannot map to the details
                        detailsState = TransactionProcessDetailsState.PROCESSING;
                        stateDetails = TransactionProcessDetailsStateDetails.PROCESSING;
                        break;
                }
                // The transaction is stored before the state update, so anything reacting to the
                // new state can already read this transaction from the holder.
                context.getStateHolder().setTransaction(transaction);
                context.getStateHolder().updateState(detailsState, stateDetails);
            }

            @Override
            public void onDisplayUpdate(String[] displayInformation, DisplayUpdateType type, DisplayUpdateSupport actionSupport) {
                // Display text is forwarded only while the current detail is one of the processing
                // or waiting details. Once a final state such as APPROVED or DECLINED is set,
                // later display updates no longer change it.
                switch (context.getStateHolder().getDetails().getStateDetails()) {
                    case PROCESSING:
                    case PROCESSING_COMPLETED:
                    case PROCESSING_WAITING_FOR_ADDRESS_INPUT:
                    case PROCESSING_WAITING_FOR_CARD_DATA_INPUT:
                    case PROCESSING_WAITING_FOR_CARD_PRESENTATION:
                        context.getStateHolder().updateStateDetailsWithStrings(context.getStateHolder().getDetails().getStateDetails(), TextUtils2.trimAll(displayInformation));
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void completeSuccess(Transaction transaction) {
        logger.debug("completedSuccess", transaction);
        // teardown removes both listeners and clears the transaction and abortIssued before the
        // result is delivered.
        teardown();
        listener.completed(new ExecuteResult(StepStatus.SUCCESS, transaction));
    }

    private void startTransaction(Transaction transaction, Accessory accessory) {
        logger.info("startTransaction", transaction);
        provider.startTransaction(transaction, accessory);
    }

    private void completeFailure(Transaction transaction, MposError error) {
        logger.debug("completedFailed", transaction, error);
        teardown();
        // A failed result keeps both the transaction and the error.
        listener.completed(new ExecuteResult(StepStatus.FAILED, transaction, error));
    }

    @Override
    protected void teardown() {
        super.teardown();
        transaction = null;
        abortIssued = false;
        provider.removeProviderComponentListener(providerComponentListener);
        provider.removeTransactionListener(transactionListener);
    }

    /**
     * The listeners are added before startTransaction so that events the provider fires during the
     * start are not missed. Calling begin again before teardown throws from start.
     */
    public void begin(Transaction transaction, Accessory accessory, ResultListener<ExecuteResult> listener) {
        super.start();
        this.listener = listener;
        this.transaction = transaction;
        provider.addTransactionListener(transactionListener);
        provider.addProviderComponentListener(providerComponentListener);
        startTransaction(transaction, accessory);
    }

    @Override
    public boolean canBeAborted() {
        // The field is read once into a local, so the null check and the call use the same
        // reference if teardown clears it concurrently.
        Transaction transaction = this.transaction;
        return transaction != null && transaction.canBeAborted();
    }

    @Override
    public boolean requestAbort() {
        // Only the first abort is forwarded to the provider; later calls return false until
        // teardown resets the flag.
        if (abortIssued) {
            return false;
        }
        if (canBeAborted()) {
            abortIssued = true;
            provider.abortTransaction(transaction);
            return true;
        }
        return false;
    }

    
    @Override
    public String toString() {
        return "ExecuteTransactionStep{" +
                "provider=" + provider +
                ", providerComponentListener=" + providerComponentListener +
                ", listener=" + listener +
                ", transactionListener=" + transactionListener +
                '}';
    }

    /**
     * Step outcome that carries the transaction in every case and an error only on failure.
     */
    public static class ExecuteResult extends StepOutcomeBase {

        private Transaction transaction;

        public ExecuteResult(StepStatus status, Transaction transaction) {
            this.status = status;
            this.transaction = transaction;
        }

        public ExecuteResult(StepStatus status, Transaction transaction, MposError error) {
            this.status = status;
            this.transaction = transaction;
            this.error = error;
        }

        public Transaction getTransaction() {
            return transaction;
        }
    }
}
