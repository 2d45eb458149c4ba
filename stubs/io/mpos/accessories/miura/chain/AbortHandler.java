// Stand-in for io.mpos.accessories.miura.chain.AbortHandler of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain;

import io.mpos.accessories.miura.MiuraPaymentAccessory;

public class AbortHandler {
    public AbortHandler(MiuraPaymentAccessory accessory, Object listener) {
    }
    protected AbortHandler() {
    }
}
