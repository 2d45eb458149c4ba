// GENERATED-STANDIN
// Stand-in for io.mpos.accessories.miura.MiuraPaymentAccessory of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.accessories.miura;

import io.mpos.accessories.miura.chain.MiuraChainHandler;
import io.mpos.accessories.miura.chain.MiuraFileUploadChainHandler;
import io.mpos.shared.accessories.modules.AbstractDisplayModule;
import io.mpos.shared.communicationmodules.CommunicationModule;
import io.mpos.shared.provider.WhitelistAccessory;
import java.util.Locale;

public class MiuraPaymentAccessory {
    private AbstractDisplayModule displayModule;
    private Locale locale;
    public MiuraPaymentAccessory(CommunicationModule p0) {
    }
    public void addAndSetupChainHandler(Object p0) {
    }
    public boolean configurationUpdateRequired(WhitelistAccessory p0) {
        return false;
    }
    public boolean firmwareUpdateRequired(WhitelistAccessory p0) {
        return false;
    }
    public AbstractDisplayModule getDisplayModule() {
        return displayModule;
    }
    public Locale getLocale() {
        return locale;
    }
    public void removeChainHandler(Object p0) {
    }
    public boolean softwareUpdateRequired(WhitelistAccessory p0) {
        return false;
    }
}
