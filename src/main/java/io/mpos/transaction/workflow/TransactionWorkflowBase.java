/*
 * Holds the shared state of a transaction workflow and relays control between the application and
 * the concrete workflow. Application calls to abort, canBeAborted and continueWithAction go to the
 * Abortable and WorkflowInteraction that a subclass installs through
 * updateAbortInteractionWorkflows; until then they do nothing or report false. Outcomes travel the
 * other way: subclasses call the return methods, which mark the transaction ENDED and then notify
 * the TransactionListener if one is set. setTransaction must come before any of those calls except
 * returnTransactionActionRequired, which only passes the transaction on.
 */
package io.mpos.transaction.workflow;

import io.mpos.internal.processing.MposOperations;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.errors.MposError;
import io.mpos.flow.AbstractFlow;
import io.mpos.flow.Abortable;
import io.mpos.magstripe.listener.AbortListener;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.provider.listener.TransactionListener;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.WorkflowInteraction;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.TransactionState;
import io.mpos.transactions.actionresponse.TransactionActionResponse;
import io.mpos.transactions.actionsupport.TransactionActionSupport;

import java.util.Locale;

/**
 * Abstract transaction workflow that can be used for workflows executing
 * transactions.
 * <p>
 * This class holds all shared attributes required to give access to the
 * application later to control the workflow.
 */
public abstract class TransactionWorkflowBase extends AbstractFlow implements Workflow {

    protected final Configuration configuration;
    protected DefaultTransaction transaction;
    protected TransactionListener transactionListener;
    protected final MposOperations transactionProcessor;
    protected final Locale locale;
    protected Abortable workflowAbort;
    protected WorkflowInteraction workflowInteraction;
    protected AbstractImageHelper abstractImageHelper;

    public TransactionWorkflowBase(MposOperations transactionProcessor, Configuration configuration, Locale locale, WorkflowContext context, AbstractImageHelper abstractImageHelper, Profiler profiler) {
        super(context, profiler);
        this.configuration = configuration;
        this.transactionProcessor = transactionProcessor;
        this.locale = locale;
        this.abstractImageHelper = abstractImageHelper;
    }

    @Override
    public void abort(AbortListener listener) {
        //Only attempt the abort if the abort procedure was already assigned
        if(workflowAbort != null) {
            // The listener is handed to the abort procedure; with no procedure installed it is
            // never called.
            workflowAbort.abort(listener);
        }
    }

    @Override
    public void abortAsResultOfAccessoryDisconnect() {
        if(workflowAbort != null) {
            workflowAbort.abortAsResultOfAccessoryDisconnect();
        }
    }

    /**
     * Asks the assigned abort procedure whether the workflow is in a state capable of being aborted.
     */
    @Override
    public boolean canBeAborted() {
        //Cannot be aborted as long as no abort procedure was assigned
        if(workflowAbort == null) {
            return false;
        } else {
            return workflowAbort.canBeAborted();
        }
    }

    /**
     * Forwards the continue into the {@link WorkflowInteraction} of the actual workflow.
     */
    @Override
    public void continueWithAction(TransactionAction action,     
                                   TransactionActionResponse actionResponse) {
        // A continue that arrives before an interaction is installed is dropped, not queued.
        if(workflowInteraction != null) {
            workflowInteraction.continueWithAction(action, actionResponse);
        }
    }

    protected Configuration getConfiguration() {
        return configuration;
    }

    protected DefaultTransaction getTransaction() {
        return transaction;
    }

    protected MposOperations getTransactionProcessor() {
        return transactionProcessor;
    }

    /**
     * May return null before a subclass installs an interaction.
     */
    public WorkflowInteraction getWorkflowInteraction() {
        return workflowInteraction;
    }

    @Override
    public void requestAction(TransactionAction action, TransactionActionSupport support) {
        // Requests from the workflow go straight to the listener without changing the transaction
        // state, unlike the outcome methods.
        this.returnTransactionActionRequired(action, support);
    }

    protected void returnTransactionAbort() {
        // The state becomes ENDED before the listener is called, and it changes even when no
        // listener is set.
        transaction.propagateStateChange(TransactionState.ENDED);
        if(transactionListener != null) {
            transactionListener.onTransactionAborted(transaction);
        }
    }

    protected void returnTransactionActionRequired(TransactionAction action, TransactionActionSupport support) {
         if(transactionListener != null) {
            transactionListener.onTransactionActionRequired(transaction, action, support);
        }
    }

    protected void returnTransactionApproval() {
        // Same order as the abort path: ENDED first, then the approval callback.
        transaction.propagateStateChange(TransactionState.ENDED);
        if(transactionListener != null) {
            transactionListener.onTransactionApproved(transaction);
        }
    }

    protected void returnTransactionDecline() {
        // Same order as the abort path: ENDED first, then the decline callback.
        transaction.propagateStateChange(TransactionState.ENDED);
        if(transactionListener != null) {
            transactionListener.onTransactionDeclined(transaction);
        }
    }

    protected void returnTransactionFailure(MposError mposError) {
        // Same order as the abort path: ENDED first, then the failure callback carrying the error.
        transaction.propagateStateChange(TransactionState.ENDED);
        if(transactionListener != null) {
            transactionListener.onTransactionFailure(transaction, mposError);
        }
    }

    protected void setTransaction(DefaultTransaction transaction) {
        this.transaction = transaction;
    }

    /**
     * Without a listener, outcomes still end the transaction but nobody is notified.
     */
    protected void setTransactionListener(TransactionListener transactionListener) {
        this.transactionListener = transactionListener;
    }

    /**
     * Both references are replaced together; passing null for either turns the matching forwarding
     * off again.
     */
    protected void updateAbortInteractionWorkflows(Abortable abort, WorkflowInteraction interaction) {
        this.workflowAbort = abort;
        this.workflowInteraction = interaction;
    }

}
