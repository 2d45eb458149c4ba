// Stand-in for io.mpos.accessories.components.AccessoryComponent of the card-payment SDK core (not in the sources): a part of an
// accessory (printer, tipping, barcode scanner...).
package io.mpos.accessories.components;

public interface AccessoryComponent {
    AccessoryComponentType getType();
    boolean isBusy();
    void abort();
}
