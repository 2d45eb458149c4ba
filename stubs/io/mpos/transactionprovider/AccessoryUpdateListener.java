// Stand-in for io.mpos.transactionprovider.AccessoryUpdateListener of the card-payment SDK core (not in the sources): status and end of
// updating an accessory. The bundled listeners override either the typed or the untyped form; the typed call reaches both.
package io.mpos.transactionprovider;

import io.mpos.accessories.Accessory;

public interface AccessoryUpdateListener {
    default void onStatusChanged(AccessoryProcess process, Accessory accessory, AccessoryProcessDetails details) {
        onStatusChanged((Object) process, (Object) accessory, (Object) details);
    }
    default void onCompleted(AccessoryProcess process, Accessory accessory, AccessoryProcessDetails details) {
        onCompleted((Object) process, (Object) accessory, (Object) details);
    }
    default void onStatusChanged(Object process, Object accessory, Object details) {
    }
    default void onCompleted(Object process, Object accessory, Object details) {
    }
}
