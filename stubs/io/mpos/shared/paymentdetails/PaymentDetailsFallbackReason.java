// GENERATED-STANDIN
// Stand-in for io.mpos.shared.paymentdetails.PaymentDetailsFallbackReason of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.paymentdetails;


public enum PaymentDetailsFallbackReason {
    CARD_NO_MATCHING_APPLICATION, CARD_ERROR, UNKNOWN;
}
