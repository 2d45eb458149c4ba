// Stand-in for io.mpos.accessories.miura.MiuraPaymentAccessory of the card-payment SDK core (not in the sources): the members its callers use;
// a payment accessory whose chain handlers its components add and remove.
package io.mpos.accessories.miura;

import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.communicationmodules.CommunicationModule;
import io.mpos.shared.provider.WhitelistAccessory;

public class MiuraPaymentAccessory extends AbstractPaymentAccessory {
    public MiuraPaymentAccessory(CommunicationModule communicationModule) {
        super(communicationModule);
    }
    public void addAndSetupChainHandler(Object handler) {
    }
    public boolean configurationUpdateRequired(WhitelistAccessory whitelistAccessory) {
        return false;
    }
    public boolean firmwareUpdateRequired(WhitelistAccessory whitelistAccessory) {
        return false;
    }
    public void removeChainHandler(Object handler) {
    }
    public boolean softwareUpdateRequired(WhitelistAccessory whitelistAccessory) {
        return false;
    }
}
