// Stand-in for io.mpos.shared.processors.sydatra.services.response.dto.serialization.PaymentDetailsSourceSerializer of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.processors.sydatra.services.response.dto.serialization;


public class PaymentDetailsSourceSerializer {
    private static final PaymentDetailsSourceSerializer INSTANCE = new PaymentDetailsSourceSerializer();
    public static PaymentDetailsSourceSerializer getInstance() {
        return INSTANCE;
    }
    public Object serialize(Object value) {
        return null;
    }
}
