// Stand-in for io.mpos.core.workflows.PaymentFlow of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.core.workflows;


public interface PaymentFlow extends io.mpos.internal.workflow.PaymentWorkflow {
}
