// GENERATED-STANDIN
// Stand-in for io.mpos.shared.workflows.PaymentWorkflowState of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.workflows;


public enum PaymentWorkflowState {
    PREPAYMENT, ABORT, IN_PAYMENT, POST_PAYMENT;
}
