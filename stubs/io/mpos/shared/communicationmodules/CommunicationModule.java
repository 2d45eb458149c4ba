// GENERATED-STANDIN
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
    public CommunicationModule(AccessoryParameters p0) {
        this.accessoryParameters = p0;
    }
    protected CommunicationModule() {
    }
    public void connect(CommunicationDelegate p0, SuccessFailureListener p1) {
    }
    public void disconnect(SuccessFailureListener p0) {
    }
    public AccessoryParameters getAccessoryParameters() {
        return accessoryParameters;
    }
    public AccessoryConnectionState getConnectionState() {
        return connectionState;
    }
    public void onConnected(String p0) {
    }
    public void onConnectedButUnavailable(String p0) {
    }
    public void onDisconnected(String p0) {
    }
    public void onError(MposError p0) {
    }
    public void onIncomingData(byte[] p0) {
    }
    public void sendData(byte[] p0) {
    }
    public void setCommunicationDelegate(CommunicationDelegate p0) {
        this.communicationDelegate = p0;
    }
    public void setConnectionState(AccessoryConnectionState p0) {
        this.connectionState = p0;
    }
}
