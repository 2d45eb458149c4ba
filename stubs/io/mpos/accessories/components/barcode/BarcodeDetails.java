// Stand-in for io.mpos.accessories.components.barcode.BarcodeDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.barcode;


public class BarcodeDetails {
    private String barcode;
    public BarcodeDetails(String barcode) {
        this.barcode = barcode;
    }
    public static BarcodeDetails createEmpty() {
        return new BarcodeDetails(null);
    }
    public String getBarcode() {
        return barcode;
    }
}
