// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.chain.MiuraFileUploadChainHandler of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.display.MiuraDisplayWriter;
import io.mpos.shared.accessories.modules.AccessoryFile;

public class MiuraFileUploadChainHandler {
    public MiuraFileUploadChainHandler(MiuraPaymentAccessory p0, String[] p1, MiuraDisplayWriter p2, Object p3, AccessoryFile p4) {
    }
    protected MiuraFileUploadChainHandler() {
    }
}
