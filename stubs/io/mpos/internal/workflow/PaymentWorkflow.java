// Stand-in for io.mpos.internal.workflow.PaymentWorkflow of the card-payment SDK core (not in the sources): the payment
// workflow a transaction workflow starts for the card presented.
package io.mpos.internal.workflow;

public interface PaymentWorkflow extends io.mpos.internal.workflows.PaymentWorkflow {
}
