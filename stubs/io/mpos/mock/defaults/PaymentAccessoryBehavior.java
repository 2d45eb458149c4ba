// GENERATED-STANDIN
// Stand-in for io.mpos.mock.defaults.PaymentAccessoryBehavior of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.mock.defaults;


public enum PaymentAccessoryBehavior {
    ABORT, APPROVE, DECLINE_OFFLINE, DECLINE_ONLINE;
}
