// Stand-in for io.mpos.internal.workflow.steps.TransactionProcessingStep of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.workflow.steps;

import io.mpos.a.m.workflow.AccessoryProcessor;
import io.mpos.magstripe.listener.WorkflowFragmentListener;
import io.mpos.shared.transactions.DefaultTransaction;

public class TransactionProcessingStep {
    public TransactionProcessingStep(DefaultTransaction transaction, Object context, AccessoryProcessor accessoryProcessor, WorkflowFragmentListener listener, Object extra) {
    }
    protected TransactionProcessingStep() {
    }
}
