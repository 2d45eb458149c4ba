// Stand-in for io.mpos.shared.mock.MockPaymentAccessory of the card-payment SDK core (not in the sources): the mock card terminal,
// made of the bundled mock modules (display, security, status, system, card processing of io.mpos.mockpayment.accessory) and its card reader.
package io.mpos.shared.mock;

import io.mpos.accessories.AccessoryDetails;
import io.mpos.accessories.AccessoryType;
import io.mpos.accessories.components.AccessoryComponent;
import io.mpos.accessories.components.AccessoryComponentType;
import io.mpos.mock.components.MockCardComponent;
import io.mpos.mockpayment.accessory.MockCardProcessingModule;
import io.mpos.mockpayment.accessory.MockNotificationDisplayModule;
import io.mpos.mockpayment.accessory.MockSecurityModule;
import io.mpos.mockpayment.accessory.MockStatusModule;
import io.mpos.mockpayment.accessory.MockSystemModule;
import io.mpos.shared.accessories.payment.AbstractPaymentAccessory;
import io.mpos.shared.communicationmodules.CommunicationModule;
import io.mpos.shared.provider.WhitelistAccessory;

public class MockPaymentAccessory extends AbstractPaymentAccessory {
    private final MockCardComponent cardComponent = new MockCardComponent(this);
    public MockPaymentAccessory(CommunicationModule communicationModule) {
        super(communicationModule);
        mAccessoryType = AccessoryType.MOCK;
        // the serial number of the mock terminal that the mock whitelist lists
        setAccessoryDetails(new AccessoryDetails("06045370"));
        displayModule = new MockNotificationDisplayModule(this);
        securityModule = new MockSecurityModule(this);
        statusModule = new MockStatusModule(this);
        systemModule = new MockSystemModule(this);
        cardProcessingModule = new MockCardProcessingModule(this);
    }
    @Override
    public AccessoryComponent getAccessoryComponent(AccessoryComponentType type) {
        return type == AccessoryComponentType.CARD ? cardComponent : super.getAccessoryComponent(type);
    }
    @Override
    public boolean softwareUpdateRequired(WhitelistAccessory whitelistAccessory) {
        return false;
    }
    @Override
    public boolean firmwareUpdateRequired(WhitelistAccessory whitelistAccessory) {
        return false;
    }
    @Override
    public boolean configurationUpdateRequired(WhitelistAccessory whitelistAccessory) {
        return false;
    }
}
