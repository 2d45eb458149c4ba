// GENERATED-STANDIN
// Stand-in for io.mpos.shared.processors.sydatra.services.response.dto.serialization.PaymentDetailsCustomerVerificationDetailedSerializer of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors.sydatra.services.response.dto.serialization;

import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;

public class PaymentDetailsCustomerVerificationDetailedSerializer {
    public static PaymentDetailsCustomerVerificationDetailedSerializer getInstance() {
        return null;
    }
    public String serialize(PaymentDetailsCustomerVerificationDetailed p0) {
        return null;
    }
}
