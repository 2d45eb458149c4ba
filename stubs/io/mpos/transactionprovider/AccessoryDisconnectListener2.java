// GENERATED-STANDIN
// Stand-in for io.mpos.transactionprovider.AccessoryDisconnectListener2 of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;

import io.mpos.accessories.Accessory;

public class AccessoryDisconnectListener2 {
    public void onCompleted(AccessoryProcess p0, Accessory p1, AccessoryProcessDetails p2) {
    }
    public void onStatusChanged(AccessoryProcess p0, Accessory p1, AccessoryProcessDetails p2) {
    }
}
