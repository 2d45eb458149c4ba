// GENERATED-STANDIN
// Stand-in for io.mpos.internal.workflows.offline.SubmitMetricsWorkflow of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.internal.workflows.offline;

import io.mpos.internal.processing.MposOperations;
import io.mpos.shared.provider.TransactionProcessor;
import io.mpos.storage.MetricsStorage;

public class SubmitMetricsWorkflow {
    public SubmitMetricsWorkflow(Object p0, MetricsStorage p1, Object p2) {
    }
    public SubmitMetricsWorkflow(TransactionProcessor p0, MetricsStorage p1, Object p2) {
    }
    public SubmitMetricsWorkflow(MposOperations p0, MetricsStorage p1, Object p2) {
    }
    protected SubmitMetricsWorkflow() {
    }
    public void submit() {
    }
}
