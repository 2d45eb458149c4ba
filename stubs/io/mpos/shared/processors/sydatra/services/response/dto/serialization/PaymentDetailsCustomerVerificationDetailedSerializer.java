// Stand-in for io.mpos.shared.processors.sydatra.services.response.dto.serialization.PaymentDetailsCustomerVerificationDetailedSerializer of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors.sydatra.services.response.dto.serialization;

import io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed;

public class PaymentDetailsCustomerVerificationDetailedSerializer {
    private static final PaymentDetailsCustomerVerificationDetailedSerializer INSTANCE = new PaymentDetailsCustomerVerificationDetailedSerializer();
    public static PaymentDetailsCustomerVerificationDetailedSerializer getInstance() {
        return INSTANCE;
    }
    /** The value's name as the backend writes it (lower case, words joined by '_'). */
    public String serialize(PaymentDetailsCustomerVerificationDetailed value) {
        return value != null ? String.valueOf(value).toLowerCase(java.util.Locale.ROOT) : null;
    }
}
