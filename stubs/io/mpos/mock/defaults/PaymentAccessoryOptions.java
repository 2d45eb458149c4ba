// GENERATED-STANDIN
// Stand-in for io.mpos.mock.defaults.PaymentAccessoryOptions of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.mock.defaults;


public enum PaymentAccessoryOptions {
    NONE, PIN_ASK_OK, ASK_SIGNATURE;
}
