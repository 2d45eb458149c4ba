// Stand-in for io.mpos.shared.events.accessorycomponent.AccessoryBatteryStateChangedBusEvent of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.events.accessorycomponent;

import io.mpos.accessories.Accessory;

public class AccessoryBatteryStateChangedBusEvent {
    public AccessoryBatteryStateChangedBusEvent(Accessory accessory, Object batteryState, Object batteryLevel) {
    }
    protected AccessoryBatteryStateChangedBusEvent() {
    }
}
