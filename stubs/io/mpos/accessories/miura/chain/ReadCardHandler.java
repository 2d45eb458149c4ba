// Stand-in for io.mpos.accessories.miura.chain.ReadCardHandler of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.chain.listener.ReadCardHandlerListener;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule.ActiveInterface;
import java.util.EnumSet;

public class ReadCardHandler {
    public ReadCardHandler(MiuraPaymentAccessory accessory, ReadCardHandlerListener listener, EnumSet<ActiveInterface> activeInterfaces, boolean flag) {
    }
    protected ReadCardHandler() {
    }
}
