/*
 * Registers a new transaction with the provider and returns the registered transaction in a
 * RegisterResult. begin refuses to start if an abort was already requested; otherwise it adds a
 * register listener and asks the provider to register the parameters. Success stores the
 * transaction in the state holder unless an abort was requested meanwhile, in which case the
 * result is ABORTED. Failure writes an error state before the result is delivered.
 */
package io.mpos.process.steps;

import io.mpos.errors.MposError;
import io.mpos.process.helpers.ProcessContext;
import io.mpos.provider.listener.TransactionRegisterListener;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.transactionprovider.TransactionProcessDetailsStateDetails;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.parameters.DefaultTransactionParameters;
import io.mpos.transactions.parameters.TransactionParameters;

public class RegisterTransactionStep extends AbstractProcessStep implements AbortableStep {

    private final TransactionType transactionType;
    private final DefaultProvider provider;
    /**
     * The constructor casts the given TransactionParameters to DefaultTransactionParameters, so
     * any other implementation throws ClassCastException there.
     */
    private final DefaultTransactionParameters transactionParameters;
    private ResultListener<RegisterResult> listener;

    private TransactionRegisterListener transactionRegisterListener = new TransactionRegisterListener() {
        @Override
        public void onTransactionRegisterSuccess(Transaction transaction) {
            // The provider's transaction is cast to DefaultTransaction, which the result type
            // requires.
            completeSuccess((DefaultTransaction) transaction);
        }

        @Override
        public void onTransactionRegisterFailure(MposError error) {
            completeFailure(error);
        }
    };

    public RegisterTransactionStep(ProcessContext context, TransactionType transactionType, DefaultProvider provider, TransactionParameters transactionParameters) {
        super("RegisterOrLookupStep", context);
        this.transactionType = transactionType;
        this.provider = provider;
        this.transactionParameters = (DefaultTransactionParameters) transactionParameters;
    }

    private void completeFailure(MposError error) {
        logger.debug("transactionRegisterFailure", error);
        // The error is written into the state holder as an error state for this transaction type
        // before teardown and notification.
        context.getStateHolder().setErrorState(error, false, transactionType);
        teardown();
        listener.completed(new RegisterResult(StepStatus.FAILED, error));
    }

    private void completeSuccess(DefaultTransaction transaction) {
        logger.debug("transactionRegisterSuccess");
        // An abort requested while registration was in flight turns a successful registration into
        // ABORTED. The registered transaction is still returned but is not placed in the state
        // holder.
        if (abortRequested) {
            teardown();
            listener.completed(new RegisterResult(StepStatus.ABORTED, transaction));
        } else {
            context.getStateHolder().setTransaction(transaction);
            teardown();
            listener.completed(new RegisterResult(StepStatus.SUCCESS, transaction));
        }
    }

    private void registerTransaction() {
        logger.debug("registerTransaction");
        // The registering state is set before the provider call, so the state shows registration
        // under way before any callback can arrive.
        context.getStateHolder().updateStateByDetails(TransactionProcessDetailsStateDetails.INITIALIZING_TRANSACTION_REGISTERING, transactionType);
        provider.registerTransaction(transactionParameters);
    }

    @Override
    protected void teardown() {
        super.teardown();
        provider.removeTransactionRegisterListener(transactionRegisterListener);
    }

    public void begin(ResultListener<RegisterResult> listener) {
        super.start();
        // If an abort was requested before begin, the step tears down and reports ABORTED without
        // contacting the provider. The listener field is left unassigned on this path.
        if (abortRequested) {
            teardown();
            listener.completed(new RegisterResult(StepStatus.ABORTED));
            return;
        }

        this.listener = listener;
        // The register listener is added before registerTransaction so that the provider's
        // callback is received even if it fires during that call.
        provider.addTransactionRegisterListener(transactionRegisterListener);
        registerTransaction();
    }


    @Override
    public boolean canBeAborted() {
        return true;
    }

    @Override
    public boolean requestAbort() {
        // Only sets the flag: a registration already sent is not cancelled, and its result is
        // reported as ABORTED when it arrives.
        abortRequested = true;
        return true;
    }

    
    @Override
    public String toString() {
        return "RegisterTransactionStep{" +
                "transactionType=" + transactionType +
                ", provider=" + provider +
                ", transactionParameters=" + transactionParameters +
                ", listener=" + listener +
                ", transactionRegisterListener=" + transactionRegisterListener +
                '}';
    }

    /**
     * Step outcome that holds the registered transaction on SUCCESS or ABORTED after registration,
     * the error on FAILED, and neither on an early ABORTED.
     */
    public static class RegisterResult extends StepOutcomeBase {
        private DefaultTransaction transaction;

        public RegisterResult(StepStatus status) {
            this.status = status;
        }

        public RegisterResult(StepStatus status, MposError error) {
            this.status = status;
            this.error = error;
        }

        public RegisterResult(StepStatus status, DefaultTransaction transaction) {
            this.status = status;
            this.transaction = transaction;
        }

        public DefaultTransaction getTransaction() {
            return transaction;
        }
    }
}
