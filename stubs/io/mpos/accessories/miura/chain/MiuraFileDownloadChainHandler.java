// Stand-in for io.mpos.accessories.miura.chain.MiuraFileDownloadChainHandler of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.shared.accessories.modules.AccessoryFile;

public class MiuraFileDownloadChainHandler {
    public MiuraFileDownloadChainHandler(MiuraPaymentAccessory accessory, Object listener, AccessoryFile file) {
    }
    protected MiuraFileDownloadChainHandler() {
    }
}
