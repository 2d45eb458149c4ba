// GENERATED-STANDIN
// Stand-in for io.mpos.shared.communicationmodules.CommunicationModule of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.communicationmodules;

import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.accessories.parameters.AccessoryParameters;

public class CommunicationModule {
    public Object mConnectionType;
    public Object mDelegate;
    public CommunicationModule(AccessoryParameters p0) {
    }
    protected CommunicationModule() {
    }
    public void connect(CommunicationDelegate p0, SuccessFailureListener p1) {
    }
    public void disconnect(SuccessFailureListener p0) {
    }
    public AccessoryParameters getAccessoryParameters() {
        return null;
    }
    public Object getConnectionState() {
        return null;
    }
    public void sendData(byte[] p0) {
    }
    public void setCommunicationDelegate(CommunicationDelegate p0) {
    }
    public void setConnectionState(AccessoryConnectionState p0) {
    }
}
