// Stand-in for io.mpos.shared.accessories.modules.AbstractModule of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.payment.PaymentAccessory;

public class AbstractModule {
    public PaymentAccessory mAccessory;
    public AbstractModule(PaymentAccessory accessory) {
        this.mAccessory = accessory;
    }
    protected AbstractModule() {
    }
}
