// Stand-in for io.mpos.shared.communicationmodules.CommunicationModule of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.communicationmodules;

import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.errors.MposError;

public class CommunicationModule {
    public AccessoryConnectionState mConnectionState;
    public Object mConnectionType;
    public Delegate mDelegate;
    private AccessoryParameters accessoryParameters;
    private CommunicationDelegate communicationDelegate;
    private AccessoryConnectionState connectionState;
    public CommunicationModule(AccessoryParameters accessoryParameters) {
        this.accessoryParameters = accessoryParameters;
    }
    protected CommunicationModule() {
    }
    public void connect(CommunicationDelegate delegate, SuccessFailureListener listener) {
    }
    public void disconnect(SuccessFailureListener listener) {
    }
    public AccessoryParameters getAccessoryParameters() {
        return accessoryParameters;
    }
    public AccessoryConnectionState getConnectionState() {
        return connectionState;
    }
    public void onConnected(String description) {
    }
    public void onConnectedButUnavailable(String description) {
    }
    public void onDisconnected(String description) {
    }
    public void onError(MposError error) {
    }
    public void onIncomingData(byte[] data) {
    }
    public void sendData(byte[] data) {
    }
    public void setCommunicationDelegate(CommunicationDelegate communicationDelegate) {
        this.communicationDelegate = communicationDelegate;
    }
    public void setConnectionState(AccessoryConnectionState connectionState) {
        this.connectionState = connectionState;
    }
}
