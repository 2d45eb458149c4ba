// GENERATED-STANDIN
// Stand-in for io.mpos.provider.listener.AccessoryProvisionListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.provider.listener;

import io.mpos.accessories.Accessory;
import io.mpos.errors.MposError;

public class AccessoryProvisionListener {
    public void onAccessoryProvisionFailure(Accessory p0, MposError p1) {
    }
    public void onAccessoryProvisionSuccess(Accessory p0) {
    }
    public void removeAccessoryProvisionListener(AccessoryProvisionListener p0) {
    }
}
