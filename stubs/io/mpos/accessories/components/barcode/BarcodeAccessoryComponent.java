// Stand-in for io.mpos.accessories.components.barcode.BarcodeAccessoryComponent of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.components.barcode;


public class BarcodeAccessoryComponent {
    public void abort() {
    }
    public Object startScanner(StartScanParameters parameters, StartScanListener listener) {
        return null;
    }
}
