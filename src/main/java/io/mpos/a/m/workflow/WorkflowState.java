package io.mpos.a.m.workflow;

import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionresponse.TransactionActionResponse;

/**
 * Base of workflow steps. abort() only sets a flag, so each step must check currentFlowControl at
 * its asynchronous entry points for the abort to take effect.
 */
public abstract class WorkflowState {

    /**
     * Starts as CONTINUE. Nothing shown here sets it back after an abort.
     */
    protected FlowControl currentFlowControl = FlowControl.CONTINUE;

    /**
     * start this workflow step
     */
    public abstract void start();

    /**
     * pass a transaction action and its response on to this workflow step
     */
    public void onAction(TransactionAction action, TransactionActionResponse transactionResponse) {
    }

    /**
     * signal current WorkflowState to abort processing
     */
    public void abort() {
        // Operations already running are not cancelled; their callbacks see the flag when they
        // return.
        currentFlowControl = FlowControl.ABORT;
    }
}
