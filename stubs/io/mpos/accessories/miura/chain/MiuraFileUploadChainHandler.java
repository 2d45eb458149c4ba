// Stand-in for io.mpos.accessories.miura.chain.MiuraFileUploadChainHandler of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.display.MiuraDisplayWriter;
import io.mpos.shared.accessories.modules.AccessoryFile;

public class MiuraFileUploadChainHandler {
    public MiuraFileUploadChainHandler(MiuraPaymentAccessory accessory, String[] fileNames, MiuraDisplayWriter display, Object listener, AccessoryFile file) {
    }
    protected MiuraFileUploadChainHandler() {
    }
}
