// Stand-in for io.mpos.transactionprovider.AccessoryModuleConnectionStateChangeListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.transactionprovider;

import io.mpos.accessories.Accessory;

public class AccessoryModuleConnectionStateChangeListener {
    public void onAccessoryConnectionStateChanged(Accessory accessory) {
    }
}
