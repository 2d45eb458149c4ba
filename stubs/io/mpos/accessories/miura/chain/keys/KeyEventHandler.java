// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.chain.keys.KeyEventHandler of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain.keys;

import io.mpos.accessories.miura.MiuraPaymentAccessory;

public class KeyEventHandler {
    public KeyEventHandler(MiuraPaymentAccessory p0, Object p1, Object p2) {
    }
    protected KeyEventHandler() {
    }
}
