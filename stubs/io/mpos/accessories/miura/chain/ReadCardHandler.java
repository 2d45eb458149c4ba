// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.chain.ReadCardHandler of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura.chain;

import io.mpos.accessories.miura.MiuraPaymentAccessory;
import io.mpos.accessories.miura.chain.listener.ReadCardHandlerListener;
import io.mpos.shared.accessories.modules.AbstractCardProcessingModule.ActiveInterface;
import java.util.EnumSet;

public class ReadCardHandler {
    public ReadCardHandler(MiuraPaymentAccessory p0, ReadCardHandlerListener p1, EnumSet<ActiveInterface> p2, boolean p3) {
    }
    protected ReadCardHandler() {
    }
}
