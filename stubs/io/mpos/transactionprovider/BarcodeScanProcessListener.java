// Stand-in for io.mpos.transactionprovider.BarcodeScanProcessListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;

import io.mpos.barcode.process.BarcodeScanDetails;

public class BarcodeScanProcessListener {
    public void onCompleted(Object process, BarcodeScanDetails details) {
    }
    public void onStatusChanged(Object process, BarcodeScanDetails details) {
    }
}
