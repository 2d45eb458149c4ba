// GENERATED-STANDIN
// Stand-in for io.mpos.mock.defaults.TippingAccessoryComponentBehavior of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.mock.defaults;


public enum TippingAccessoryComponentBehavior {
    ENTERED;
}
