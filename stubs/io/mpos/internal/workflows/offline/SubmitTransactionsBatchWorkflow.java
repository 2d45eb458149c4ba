// GENERATED-STANDIN
// Stand-in for io.mpos.internal.workflows.offline.SubmitTransactionsBatchWorkflow of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.workflows.offline;

import io.mpos.internal.processing.MposOperations;
import io.mpos.shared.provider.TransactionProcessor;
import io.mpos.storage.TransactionStorage;

public class SubmitTransactionsBatchWorkflow {
    public SubmitTransactionsBatchWorkflow(Object p0, TransactionStorage p1, Object p2) {
    }
    public SubmitTransactionsBatchWorkflow(TransactionProcessor p0, TransactionStorage p1, Object p2) {
    }
    public SubmitTransactionsBatchWorkflow(MposOperations p0, TransactionStorage p1, Object p2) {
    }
    protected SubmitTransactionsBatchWorkflow() {
    }
    public void submit() {
    }
}
