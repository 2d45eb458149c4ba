// GENERATED-STANDIN
// Stand-in for io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;

import io.mpos.paymentdetails.PaymentDetails;

public class PaymentDetailsMagstripeWrapper {
    private MagstripeInformation magstripeInformation;
    private Object schemeName;
    private String securityCode;
    public PaymentDetailsMagstripeWrapper(DefaultPaymentDetails p0) {
    }
    public PaymentDetailsMagstripeWrapper(PaymentDetails p0) {
    }
    protected PaymentDetailsMagstripeWrapper() {
    }
    public MagstripeInformation getMagstripeInformation() {
        return magstripeInformation;
    }
    public void setMagstripeInformation(MagstripeInformation p0) {
        this.magstripeInformation = p0;
    }
    public void setSchemeName(Object p0) {
        this.schemeName = p0;
    }
    public void setSecurityCode(String p0) {
        this.securityCode = p0;
    }
}
