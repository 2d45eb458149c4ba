// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.AccessoryModule of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.platform.PlatformToolkit;
import java.util.List;

public interface AccessoryModule {
    AccessoryProcess connectToAccessory(AccessoryParameters p0, AccessoryConnectListener p1);
    void disconnectFromAccessory(AccessoryDisconnectListener p0);
    default AccessoryProcess disconnectFromAccessory(Accessory p0, AccessoryDisconnectListener2 p1) {
        return null;
    }
    List<Accessory> getConnectedAccessories();
    default PlatformToolkit getPlatformToolkit() {
        return null;
    }
    boolean isConnected();
    default void register(Object p0) {
    }
    void setConnectionStateChangeListener(AccessoryModuleConnectionStateChangeListener p0);
    default void unregister(Object p0) {
    }
    AccessoryProcess updateAccessory(Accessory p0, AccessoryUpdateListener p1);
}
