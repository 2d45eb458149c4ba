// Stand-in for io.mpos.shared.paymentdetails.DefaultPaymentDetailsFactory of the card-payment SDK core (not in the sources): the members its callers use;
// it makes the payment details a transaction starts with (scheme, source, verification, workflow).
package io.mpos.shared.paymentdetails;

import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.paymentdetails.PaymentDetailsFactory;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.transactions.TransactionWorkflowType;

public class DefaultPaymentDetailsFactory extends PaymentDetailsFactory {
    @Override
    public PaymentDetails createPaymentDetails(PaymentDetailsScheme scheme, PaymentDetailsSource source, PaymentDetailsCustomerVerificationDetailed customerVerificationDetailed, Object workflow, Object p4) {
        DefaultPaymentDetails details = new DefaultPaymentDetails();
        details.setScheme(scheme);
        details.setSource(source);
        details.setCustomerVerificationDetailed(customerVerificationDetailed);
        if (workflow instanceof TransactionWorkflowType) {
            details.setWorkflowType((TransactionWorkflowType) workflow);
        }
        return details;
    }
}
