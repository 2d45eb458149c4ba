// Stand-in for io.mpos.provider.listener.AccessoryProvisionListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.listener;

import io.mpos.accessories.Accessory;
import io.mpos.errors.MposError;

public class AccessoryProvisionListener {
    public void onAccessoryProvisionFailure(Accessory accessory, MposError error) {
    }
    public void onAccessoryProvisionSuccess(Accessory accessory) {
    }
    public void removeAccessoryProvisionListener(AccessoryProvisionListener listener) {
    }
}
