// GENERATED-STANDIN
// Stand-in for io.mpos.process.steps.ConnectResult of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process.steps;

import io.mpos.accessories.Accessory;
import io.mpos.transactionprovider.AccessoryProcessDetails;

public class ConnectResult {
    public ConnectResult(StepStatus p0, Accessory p1, AccessoryProcessDetails p2) {
    }
    public ConnectResult(StepStatus p0) {
    }
    protected ConnectResult() {
    }
}
