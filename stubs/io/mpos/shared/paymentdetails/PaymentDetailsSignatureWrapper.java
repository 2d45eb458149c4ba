// Stand-in for io.mpos.shared.paymentdetails.PaymentDetailsSignatureWrapper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;

import io.mpos.transactions.parameters.TransactionParameters.Type;

public class PaymentDetailsSignatureWrapper {
    private SignatureType type;
    public PaymentDetailsSignatureWrapper(DefaultPaymentDetails paymentDetails) {
    }
    protected PaymentDetailsSignatureWrapper() {
    }
    public SignatureType getType() {
        return type;
    }

    public enum SignatureType {
        ON_RECEIPT;
    }
}
