// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.components.barcode.BarcodeDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.barcode;


public class BarcodeDetails {
    private Object barcode;
    public static BarcodeDetails createEmpty() {
        return null;
    }
    public Object getBarcode() {
        return barcode;
    }
}
