// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.AccessoryConnectListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;

import io.mpos.accessories.Accessory;

public interface AccessoryConnectListener {
    default void onCompleted(AccessoryProcess p0, Accessory p1, AccessoryProcessDetails p2) {
    }
    default void onStatusChanged(AccessoryProcess p0, Accessory p1, AccessoryProcessDetails p2) {
    }
}
