// Stand-in for io.mpos.accessories.miura.chain.handler.AccessoryStatusChainHandler of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain.handler;

import io.mpos.accessories.AccessoryState;
import io.mpos.accessories.events.AccessoryKeyEvent;
import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.chain.MiuraChainHandler;
import io.mpos.accessories.miura.chain.listener.MiuraChainListener;
import io.mpos.shared.accessories.events.AccessoryInteractionUpdateEvent;

public class AccessoryStatusChainHandler {
    public AccessoryStatusChainHandler(MiuraPaymentAccessory accessory, MiuraChainListener listener, UpdateListener updateListener) {
    }
    public AccessoryStatusChainHandler(MiuraPaymentAccessory accessory, MiuraChainListener listener, Object updateListener) {
    }
    protected AccessoryStatusChainHandler() {
    }

    public interface UpdateListener {
        void onUpdate(MiuraChainHandler handler, AccessoryState state);
    }
}
