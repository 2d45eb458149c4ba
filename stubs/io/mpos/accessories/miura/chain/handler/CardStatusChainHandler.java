// Stand-in for io.mpos.accessories.miura.chain.handler.CardStatusChainHandler of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain.handler;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.chain.listener.MiuraCardStatusListener;

public class CardStatusChainHandler {
    public CardStatusChainHandler(MiuraPaymentAccessory accessory, MiuraCardStatusListener listener) {
    }
    protected CardStatusChainHandler() {
    }
}
