// GENERATED-STANDIN
// Stand-in for io.mpos.shared.processors.sydatra.services.response.dto.serialization.PaymentDetailsCustomerVerificationDetailedSerializer of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors.sydatra.services.response.dto.serialization;


public class PaymentDetailsCustomerVerificationDetailedSerializer {
    public static Object getInstance() {
        return null;
    }
}
