// GENERATED-STANDIN
// Stand-in for io.mpos.shared.mock.MockPaymentAccessory of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.mock;

import io.mpos.shared.communicationmodules.CommunicationModule;

public class MockPaymentAccessory {
    public MockPaymentAccessory(CommunicationModule p0) {
    }
    protected MockPaymentAccessory() {
    }
}
