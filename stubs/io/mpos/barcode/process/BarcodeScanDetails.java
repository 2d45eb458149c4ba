// Stand-in for io.mpos.barcode.process.BarcodeScanDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.barcode.process;

import io.mpos.errors.MposError;
import io.mpos.transactionprovider.BarcodeScanProcessDetails;
import io.mpos.transactionprovider.BarcodeScanStateDetails;

public class BarcodeScanDetails extends BarcodeScanProcessDetails {
    private io.mpos.transactionprovider.BarcodeScanStateDetails currentState;
    private MposError error;
    private String[] information;
    public BarcodeScanDetails(BarcodeScanDetails p0) {
    }
    protected BarcodeScanDetails() {
    }
    public io.mpos.transactionprovider.BarcodeScanStateDetails getCurrentState() {
        return currentState;
    }
    public void setCurrentState(BarcodeScanStateDetails p0) {
        this.currentState = p0;
    }
    public void setError(MposError p0) {
        this.error = p0;
    }
    public void setInformation(String[] p0) {
        this.information = p0;
    }
}
