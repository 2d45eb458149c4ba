// Stand-in for io.mpos.shared.helper.PaymentDetailsCustomerVerificationHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.helper;

import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;
import io.mpos.shared.transactions.DefaultTransaction;

public class PaymentDetailsCustomerVerificationHelper {
    public static PaymentDetailsCustomerVerificationDetailed getCustomerVerificationDetailed(io.mpos.transactions.Transaction transaction) {
        return null;
    }
}
