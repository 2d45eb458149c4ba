// Stand-in for io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;

import io.mpos.paymentdetails.PaymentDetails;

/**
 * The constructors ignore the payment details, so getMagstripeInformation is null until set; the
 * SDK wrapper reads the wrapped details.
 */
public class PaymentDetailsMagstripeWrapper {
    private MagstripeInformation magstripeInformation;
    private Object schemeName;
    private String securityCode;
    public PaymentDetailsMagstripeWrapper(DefaultPaymentDetails paymentDetails) {
    }
    public PaymentDetailsMagstripeWrapper(PaymentDetails paymentDetails) {
    }
    protected PaymentDetailsMagstripeWrapper() {
    }
    public MagstripeInformation getMagstripeInformation() {
        return magstripeInformation;
    }
    public void setMagstripeInformation(MagstripeInformation magstripeInformation) {
        this.magstripeInformation = magstripeInformation;
    }
    public void setSchemeName(Object schemeName) {
        this.schemeName = schemeName;
    }
    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }
}
