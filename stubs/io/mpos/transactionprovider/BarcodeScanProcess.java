// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.BarcodeScanProcess of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.components.barcode.BarcodeDetails;

public interface BarcodeScanProcess {
    boolean canBeAborted();
    Accessory getAccessory();
    BarcodeDetails getBarcodeDetails();
    BarcodeScanProcessDetails getDetails();
    boolean requestAbort();
}
