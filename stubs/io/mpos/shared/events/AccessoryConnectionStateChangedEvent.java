// GENERATED-STANDIN
// Stand-in for io.mpos.shared.events.AccessoryConnectionStateChangedEvent of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.events;

import io.mpos.shared.accessories.AbstractAccessory;

public class AccessoryConnectionStateChangedEvent {
    public AbstractAccessory getAbstractAccessory() {
        return null;
    }
    public Object getConnectionState() {
        return null;
    }
}
