// Stand-in for io.mpos.shared.workflows.WorkflowInteraction of the card-payment SDK core (not in the sources): the workflow a
// transaction hands the integrator's answers to, and which can be aborted.
package io.mpos.shared.workflows;

import io.mpos.flow.Abortable;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.actionresponse.TransactionActionResponse;

public interface WorkflowInteraction extends Abortable {
    void continueWithAction(TransactionAction action, TransactionActionResponse response);
}
