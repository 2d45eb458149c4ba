// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.components.barcode.BarcodeScanTriggerType of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.barcode;


public enum BarcodeScanTriggerType {
    BUTTON_PRESSED;
}
