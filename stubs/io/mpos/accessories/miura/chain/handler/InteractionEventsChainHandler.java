// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.chain.handler.InteractionEventsChainHandler of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain.handler;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.chain.listener.MiuraChainListener;

public class InteractionEventsChainHandler {
    public InteractionEventsChainHandler(MiuraPaymentAccessory p0, MiuraChainListener p1, Object p2) {
    }
    protected InteractionEventsChainHandler() {
    }
}
