// Stand-in for io.mpos.internal.workflows.PaymentWorkflow of the card-payment SDK core (not in the sources): a payment
// workflow as the provider attaches it to a transaction (interaction, abort) and starts it.
package io.mpos.internal.workflows;

import io.mpos.flow.Abortable;
import io.mpos.payment.display.TransactionEventListener;
import io.mpos.shared.workflows.WorkflowInteraction;

public interface PaymentWorkflow extends WorkflowInteraction, Abortable {
    void start(TransactionEventListener listener);
}
