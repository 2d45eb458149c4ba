// GENERATED-STANDIN
// Stand-in for io.mpos.mock.defaults.PaymentAccessorySource of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.mock.defaults;


public enum PaymentAccessorySource {
    MAGSTRIPE, ICC, ICC_WITH_MULTIPLE_APPS;
}
