// GENERATED-STANDIN
// Stand-in for io.mpos.shared.paymentdetails.PaymentDetailsCustomerVerificationDetailed of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;


public enum PaymentDetailsCustomerVerificationDetailed {
    SIGNATURE, PIN_ONLINE, NONE, UNKNOWN, PIN_OFFLINE_PLAINTEXT, PIN_OFFLINE_ENCIPHERED, PIN_OFFLINE_PLAINTEXT_AND_SIGNATURE, PIN_OFFLINE_ENCIPHERED_AND_SIGNATURE, CUSTOMER_DEVICE;
    private boolean pin;
    public boolean isPin() {
        return pin;
    }
}
