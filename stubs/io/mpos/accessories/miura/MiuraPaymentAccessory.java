// Stand-in for io.mpos.accessories.miura.MiuraPaymentAccessory of the card-payment SDK core (not in the sources): the members its callers use;
// a payment accessory whose chain handlers its components add and remove.
package io.mpos.accessories.miura;

import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.communicationmodules.CommunicationModule;
import io.mpos.shared.provider.WhitelistAccessory;

public class MiuraPaymentAccessory extends AbstractPaymentAccessory {
    public MiuraPaymentAccessory(CommunicationModule p0) {
        super(p0);
    }
    public void addAndSetupChainHandler(Object p0) {
    }
    public boolean configurationUpdateRequired(WhitelistAccessory p0) {
        return false;
    }
    public boolean firmwareUpdateRequired(WhitelistAccessory p0) {
        return false;
    }
    public void removeChainHandler(Object p0) {
    }
    public boolean softwareUpdateRequired(WhitelistAccessory p0) {
        return false;
    }
}
