// Stand-in for io.mpos.process.steps.ProcessStatus of the card-payment SDK core (not in the sources): the outcome of the connect and
// update steps, with the accessory they worked on.
package io.mpos.process.steps;

import io.mpos.accessories.Accessory;
import io.mpos.transactionprovider.AccessoryProcessDetails;

public class ProcessStatus extends StepOutcomeBase {
    private Accessory accessory;
    public ProcessStatus(StepStatus p0, Accessory p1, AccessoryProcessDetails p2) {
        this.status = p0;
        this.accessory = p1;
        this.error = p2 != null ? p2.getError() : null;
    }
    public ProcessStatus(StepStatus p0) {
        this.status = p0;
    }
    public Accessory getAccessory() {
        return accessory;
    }
}
