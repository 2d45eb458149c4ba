// Stand-in for io.mpos.paymentdetails.PaymentDetailsFactory of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.paymentdetails;

import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.transaction.workflow.Workflow;

public class PaymentDetailsFactory {
    public PaymentDetails createPaymentDetails(PaymentDetailsScheme scheme, PaymentDetailsSource source, PaymentDetailsCustomerVerificationDetailed customerVerification, Object workflow, Object extra) {
        return null;
    }
}
