/*
 * Asks the provider to abort a transaction and reports the outcome through a ResultListener once
 * the provider answers. abort marks the step started, stores the result listener, registers an
 * internal TransactionListener and then calls the provider. A provider callback reaches
 * completeSuccess or completeFailure, which tear down and then deliver an AbortResult.
 */
package io.mpos.process.steps;

import io.mpos.errors.MposError;
import io.mpos.process.helpers.ProcessContext;
import io.mpos.provider.Provider;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

public class AbortTransactionStep extends AbstractProcessStep {

    private final Provider provider;
    /**
     * Set by abort and read by both completion methods, so completion callbacks must not arrive
     * before abort has run.
     */
    private ResultListener<AbortResult> listener;

    /**
     * Both onTransactionAborted and onTransactionAbortSuccess count as success;
     * onTransactionFailure and onTransactionAbortFailure count as failure. Approved, declined and
     * action-required events are ignored, so the step keeps waiting.
     */
    private final TransactionListener transactionListener = new TransactionListener() {
        @Override
        public void onTransactionActionRequired(Transaction transaction, TransactionAction action, TransactionActionSupport actionSupport) {
            // do nothing
        }

        @Override
        public void onTransactionAborted(Transaction transaction) {
            completeSuccess(transaction);
        }

        @Override
        public void onTransactionApproved(Transaction transaction) {
            // do nothing
        }

        @Override
        public void onTransactionDeclined(Transaction transaction) {
            // do nothing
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

    public AbortTransactionStep(Provider provider, ProcessContext context) {
        super("AbortTransactionStep", context);

        this.provider = provider;
    }

    /**
     * teardown runs before the result is delivered, so the provider listener is already removed
     * and started is cleared when the result handler runs.
     */
    private void completeSuccess(Transaction transaction) {
        logger.debug("completedSuccess", transaction);
        teardown();
        listener.completed(new AbortResult(StepStatus.SUCCESS, transaction));
    }

    /**
     * The failed result carries only the error and not the transaction.
     */
    private void completeFailure(Transaction transaction, MposError error) {
        logger.debug("completedFailed", transaction, error);
        teardown();
        listener.completed(new AbortResult(StepStatus.FAILED, error));
    }

    @Override
    protected void teardown() {
        super.teardown();
        provider.removeTransactionListener(transactionListener);
    }

    /**
     * The listener is registered before abortTransaction so that a callback the provider fires
     * during that call is still caught. A second abort before teardown throws from start.
     */
    public void abort(Transaction transaction, AbortReason abortReason, ResultListener<AbortResult> resultListener) {
        super.start();
        this.listener = resultListener;
        provider.addTransactionListener(transactionListener);
        provider.abortTransaction(transaction, abortReason);
    }
    
    @Override
    public String toString() {
        return "AbortTransactionStep{" +
                "provider=" + provider +
                ", listener=" + listener +
                ", transactionListener=" + transactionListener +
                '}';
    }

    /**
     * Outcome of an abort: a SUCCESS result holds the transaction, and a FAILED result holds the
     * error with a null transaction.
     */
    public static class AbortResult extends StepOutcomeBase {

        private Transaction transaction;

        public AbortResult(StepStatus status, MposError error) {
            this.status = status;
            this.error = error;
        }

        public AbortResult(StepStatus status, Transaction transaction) {
            this.status = status;
            this.transaction = transaction;
        }
    }
}
