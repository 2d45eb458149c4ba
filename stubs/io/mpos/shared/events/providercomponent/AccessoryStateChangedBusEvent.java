// Stand-in for io.mpos.shared.events.providercomponent.AccessoryStateChangedBusEvent of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.events.providercomponent;

import io.mpos.accessories.AccessoryState;

public class AccessoryStateChangedBusEvent {
    public AccessoryStateChangedBusEvent(Object accessory, AccessoryState accessoryState) {
    }
    protected AccessoryStateChangedBusEvent() {
    }
}
