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
    public PaymentDetails createPaymentDetails(PaymentDetailsScheme p0, PaymentDetailsSource p1, PaymentDetailsCustomerVerificationDetailed p2, Object p3, Object p4) {
        DefaultPaymentDetails details = new DefaultPaymentDetails();
        details.setScheme(p0);
        details.setSource(p1);
        details.setCustomerVerificationDetailed(p2);
        if (p3 instanceof TransactionWorkflowType) {
            details.setWorkflowType((TransactionWorkflowType) p3);
        }
        return details;
    }
}
