// GENERATED-STANDIN
// Stand-in for io.mpos.mock.defaults.DccSelectionBehavior of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.mock.defaults;


public enum DccSelectionBehavior {
    ORIGINAL_SELECTED;
}
