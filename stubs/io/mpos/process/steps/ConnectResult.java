// Stand-in for io.mpos.process.steps.ConnectResult of the card-payment SDK core (not in the sources): the outcome of the connect step.
package io.mpos.process.steps;

import io.mpos.accessories.Accessory;
import io.mpos.transactionprovider.AccessoryProcessDetails;

public class ConnectResult extends ProcessStatus {
    public ConnectResult(StepStatus status, Accessory accessory, AccessoryProcessDetails details) {
        super(status, accessory, details);
    }
    public ConnectResult(StepStatus status) {
        super(status);
    }
}
