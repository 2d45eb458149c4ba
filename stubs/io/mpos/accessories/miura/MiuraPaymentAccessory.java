// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.MiuraPaymentAccessory of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura;

import io.mpos.accessories.miura.chain.MiuraChainHandler;
import io.mpos.accessories.miura.chain.MiuraFileUploadChainHandler;
import java.util.Locale;

public class MiuraPaymentAccessory {
    private Object displayModule;
    private Locale locale;
    public void addAndSetupChainHandler(Object p0) {
    }
    public Object getDisplayModule() {
        return displayModule;
    }
    public Locale getLocale() {
        return locale;
    }
    public void removeChainHandler(Object p0) {
    }
}
