// GENERATED-STANDIN
// Stand-in for io.mpos.shared.mock.MockCommunicationModule of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.mock;

import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.shared.communicationmodules.CommunicationModule;

public class MockCommunicationModule extends CommunicationModule {
    public MockCommunicationModule(AccessoryParameters p0) {
    }
    protected MockCommunicationModule() {
    }
}
