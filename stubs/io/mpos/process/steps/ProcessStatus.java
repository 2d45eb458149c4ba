// GENERATED-STANDIN
// Stand-in for io.mpos.process.steps.ProcessStatus of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process.steps;

import io.mpos.accessories.Accessory;
import io.mpos.errors.MposError;
import io.mpos.paymentdetails.PinInformationStatus;
import io.mpos.shared.provider.ProcessingOptions.Status;
import io.mpos.transactionprovider.AccessoryProcessDetails;
import io.mpos.transactions.TransactionStatus;

public class ProcessStatus {
    private Accessory accessory;
    private MposError error;
    private TransactionStatus status;
    public ProcessStatus(StepStatus p0, Accessory p1, AccessoryProcessDetails p2) {
        this.accessory = p1;
    }
    public ProcessStatus(StepStatus p0) {
    }
    protected ProcessStatus() {
    }
    public Accessory getAccessory() {
        return accessory;
    }
    public MposError getError() {
        return error;
    }
    public TransactionStatus getStatus() {
        return status;
    }
}
