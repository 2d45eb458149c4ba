// Stand-in for io.mpos.accessories.miura.chain.keys.KeyEventHandler of the card-payment SDK core (not in the sources): the chain handler of a
// Miura terminal that a prompt registers to hear the keys pressed on it, with the listener the keys go to.
package io.mpos.accessories.miura.chain.keys;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.chain.MiuraChainHandler;
import io.mpos.accessories.miura.chain.handler.KeyPressedChainHandler;
import io.mpos.accessories.miura.chain.listener.MiuraChainListener;

public class KeyEventHandler extends MiuraChainHandler {
    public KeyEventHandler(MiuraPaymentAccessory accessory, MiuraChainListener listener, KeyPressedChainHandler.UpdateListener updateListener) {
        super(accessory, listener);
    }
    protected KeyEventHandler() {
    }
}
