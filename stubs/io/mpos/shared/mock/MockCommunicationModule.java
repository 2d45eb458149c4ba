// Stand-in for io.mpos.shared.mock.MockCommunicationModule of the card-payment SDK core (not in the sources): the link to the
// mock accessory, which is in the same process: connecting and disconnecting succeed at once and set the connection state.
package io.mpos.shared.mock;

import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.shared.communicationmodules.CommunicationDelegate;
import io.mpos.shared.communicationmodules.CommunicationModule;
import io.mpos.shared.communicationmodules.SuccessFailureListener;

public class MockCommunicationModule extends CommunicationModule {
    public MockCommunicationModule(AccessoryParameters accessoryParameters) {
        super(accessoryParameters);
        setConnectionState(AccessoryConnectionState.DISCONNECTED);
    }
    protected MockCommunicationModule() {
    }
    @Override
    public void connect(CommunicationDelegate delegate, SuccessFailureListener listener) {
        setCommunicationDelegate(delegate);
        setConnectionState(AccessoryConnectionState.CONNECTED);
        listener.onSuccess(null);
    }
    @Override
    public void disconnect(SuccessFailureListener listener) {
        setConnectionState(AccessoryConnectionState.DISCONNECTED);
        listener.onSuccess(null);
    }
}
