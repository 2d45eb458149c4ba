// Stand-in for io.mpos.transactionprovider.AccessoryModule of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.platform.PlatformToolkit;
import java.util.List;

public interface AccessoryModule {
    AccessoryProcess connectToAccessory(AccessoryParameters accessoryParameters, AccessoryConnectListener listener);
    void disconnectFromAccessory(AccessoryDisconnectListener listener);
    default AccessoryProcess disconnectFromAccessory(Accessory accessory, AccessoryDisconnectListener2 listener) {
        return null;
    }
    List<Accessory> getConnectedAccessories();
    default PlatformToolkit getPlatformToolkit() {
        return null;
    }
    boolean isConnected();
    default void register(Object subscriber) {
    }
    void setConnectionStateChangeListener(AccessoryModuleConnectionStateChangeListener listener);
    default void unregister(Object subscriber) {
    }
    AccessoryProcess updateAccessory(Accessory accessory, AccessoryUpdateListener listener);
}
