// Stand-in for io.mpos.shared.accessories.displayupdate.DefaultContactlessStatusDisplayUpdateSupport of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.displayupdate;

import io.mpos.accessories.payment.PaymentAccessory;
import io.mpos.process.ContactlessIndicatorDisplayUpdater;

public class DefaultContactlessStatusDisplayUpdateSupport {
    public DefaultContactlessStatusDisplayUpdateSupport(PaymentAccessory accessory, ContactlessIndicatorDisplayUpdater contactlessIndicatorDisplayUpdater) {
    }
    protected DefaultContactlessStatusDisplayUpdateSupport() {
    }
}
