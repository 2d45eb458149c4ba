// GENERATED-STANDIN
// Stand-in for io.mpos.paymentdetails.PaymentDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.paymentdetails;

import io.mpos.shared.paymentdetails.DefaultPaymentDetails;

public interface PaymentDetails {
    Object getCustomerVerification();
    PaymentDetailsScheme getScheme();
    PaymentDetailsSource getSource();
}
