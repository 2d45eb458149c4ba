// GENERATED-STANDIN
// Stand-in for io.mpos.mock.defaults.ReadCardBehavior of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.mock.defaults;


public enum ReadCardBehavior {
    CARD_SWIPED;
}
