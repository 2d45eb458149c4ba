// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.components.AccessoryComponentType of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components;


public enum AccessoryComponentType {
    PRINTER, TIPPING, CARD, BARCODE_SCANNER, INTERACTION;
}
