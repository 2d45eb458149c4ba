// Stand-in for io.mpos.barcode.process.BarcodeScanDetails of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.barcode.process;

import io.mpos.errors.MposError;
import io.mpos.transactionprovider.BarcodeScanProcessDetails;
import io.mpos.transactionprovider.BarcodeScanStateDetails;

public class BarcodeScanDetails extends BarcodeScanProcessDetails {
    private io.mpos.transactionprovider.BarcodeScanStateDetails currentState;
    private MposError error;
    private String[] information;
    /**
     * This stub's copy constructor copies nothing from details, so the new object's fields start
     * null.
     */
    public BarcodeScanDetails(BarcodeScanDetails details) {
    }
    protected BarcodeScanDetails() {
    }
    public io.mpos.transactionprovider.BarcodeScanStateDetails getCurrentState() {
        return currentState;
    }
    public void setCurrentState(BarcodeScanStateDetails currentState) {
        this.currentState = currentState;
    }
    public void setError(MposError error) {
        this.error = error;
    }
    public void setInformation(String[] information) {
        this.information = information;
    }
}
