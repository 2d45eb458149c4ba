// GENERATED-STANDIN
// Stand-in for io.mpos.shared.paymentdetails.DefaultPaymentDetailsFactory of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;

import io.mpos.paymentdetails.PaymentDetailsFactory;

public class DefaultPaymentDetailsFactory extends PaymentDetailsFactory {
}
