// GENERATED-STANDIN
// Stand-in for io.mpos.shared.accessories.modules.listener.AccessoryBatteryStatusUpdateListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryBatteryState;
import io.mpos.shared.errors.DefaultMposError;

public class AccessoryBatteryStatusUpdateListener {
    public void failure(Accessory p0, DefaultMposError p1) {
    }
    public void success(Accessory p0, AccessoryBatteryState p1, int p2) {
    }
    public void update(Accessory p0, AccessoryBatteryState p1, int p2) {
    }
}
