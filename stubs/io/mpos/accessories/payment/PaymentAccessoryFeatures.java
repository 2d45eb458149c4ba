// Stand-in for io.mpos.accessories.payment.PaymentAccessoryFeatures of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.payment;


public enum PaymentAccessoryFeatures {
    NO_LIGHTS_DISPLAY, NONE, REFUND, NFC, ANDROID_EMBEDDED;
    public boolean contains(PaymentAccessoryFeatures features) {
        return false;
    }
}
