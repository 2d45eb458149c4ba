// GENERATED-STANDIN
// Stand-in for io.mpos.mock.defaults.BarcodeScannerBehavior of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.mock.defaults;


public enum BarcodeScannerBehavior {
    SUCCESSFUL_SINGLE_SCAN;
}
