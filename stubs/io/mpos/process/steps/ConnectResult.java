// Stand-in for io.mpos.process.steps.ConnectResult of the card-payment SDK core (not in the sources): the outcome of the connect step.
package io.mpos.process.steps;

import io.mpos.accessories.Accessory;
import io.mpos.transactionprovider.AccessoryProcessDetails;

public class ConnectResult extends ProcessStatus {
    public ConnectResult(StepStatus p0, Accessory p1, AccessoryProcessDetails p2) {
        super(p0, p1, p2);
    }
    public ConnectResult(StepStatus p0) {
        super(p0);
    }
}
