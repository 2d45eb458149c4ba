// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.chain.handler.AccessoryStatusChainHandler of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain.handler;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.chain.listener.MiuraChainListener;

public class AccessoryStatusChainHandler {
    public AccessoryStatusChainHandler(MiuraPaymentAccessory p0, MiuraChainListener p1, Object p2) {
    }
    protected AccessoryStatusChainHandler() {
    }
}
