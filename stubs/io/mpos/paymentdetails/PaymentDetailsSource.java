// GENERATED-STANDIN
// Stand-in for io.mpos.paymentdetails.PaymentDetailsSource of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.paymentdetails;


public enum PaymentDetailsSource {
    MANUAL, NFC_ICC, NFC_MAGSTRIPE, UNKNOWN, ICC, MAGNETIC_STRIPE_FALLBACK, MAGNETIC_STRIPE, BARCODE;
    private boolean emv;
    private boolean magstripe;
    public boolean isEmv() {
        return emv;
    }
    public boolean isMagstripe() {
        return magstripe;
    }
}
