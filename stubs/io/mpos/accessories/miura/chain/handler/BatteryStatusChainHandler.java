// Stand-in for io.mpos.accessories.miura.chain.handler.BatteryStatusChainHandler of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain.handler;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.chain.listener.MiuraBatteryStatusListener;

public class BatteryStatusChainHandler {
    public BatteryStatusChainHandler(MiuraPaymentAccessory accessory, MiuraBatteryStatusListener listener) {
    }
    protected BatteryStatusChainHandler() {
    }
}
