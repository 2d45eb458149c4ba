// GENERATED-STANDIN
// Stand-in for io.mpos.process.AccessoryConnectProcess of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.process;

import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.platform.EventDispatcher;
import io.mpos.provider.Provider;
import io.mpos.transactionprovider.AccessoryProcess;

public class AccessoryConnectProcess implements AccessoryProcess {
    public AccessoryConnectProcess(Provider p0, EventDispatcher p1, Object p2, AccessoryParameters p3, Object p4) {
    }
    protected AccessoryConnectProcess() {
    }
    public boolean canBeAborted() {
        return false;
    }
    public void cancel() {
    }
    public boolean requestAbort() {
        return false;
    }
    public void start() {
    }
}
