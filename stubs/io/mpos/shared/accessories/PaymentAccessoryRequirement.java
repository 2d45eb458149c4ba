// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.PaymentAccessoryRequirement of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories;


public enum PaymentAccessoryRequirement {
    NONE, AMOUNT_CONFIRMATION, AUTHENTICATE_BEFORE_UPDATE, MANUAL_NFC_ACTIVATION, CONTACTLESS_ONLY_WORKAROUND, NO_NFC_START_DISPLAY, MOTO_ABORT_SKIPS_ENTRY;
}
