// Stand-in for io.mpos.shared.accessories.modules.listener.AccessoryBatteryStatusUpdateListener of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.accessories.modules.listener;

import io.mpos.accessories.Accessory;
import io.mpos.accessories.AccessoryBatteryState;
import io.mpos.shared.errors.DefaultMposError;

public class AccessoryBatteryStatusUpdateListener {
    public void failure(Accessory accessory, DefaultMposError error) {
    }
    public void success(Accessory accessory, AccessoryBatteryState state, int pollDelay) {
    }
    public void update(Accessory accessory, AccessoryBatteryState state, int pollDelay) {
    }
}
