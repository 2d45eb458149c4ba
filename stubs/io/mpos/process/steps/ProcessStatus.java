// Stand-in for io.mpos.process.steps.ProcessStatus of the card-payment SDK core (not in the sources): the outcome of the connect and
// update steps, with the accessory they worked on.
package io.mpos.process.steps;

import io.mpos.accessories.Accessory;
import io.mpos.transactionprovider.AccessoryProcessDetails;

public class ProcessStatus extends StepOutcomeBase {
    private Accessory accessory;
    public ProcessStatus(StepStatus status, Accessory accessory, AccessoryProcessDetails details) {
        this.status = status;
        this.accessory = accessory;
        this.error = details != null ? details.getError() : null;
    }
    public ProcessStatus(StepStatus status) {
        this.status = status;
    }
    public Accessory getAccessory() {
        return accessory;
    }
}
