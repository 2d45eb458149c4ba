// GENERATED-STANDIN
// Stand-in for io.mpos.shared.events.AccessoryConnectionStateChangedEvent of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.events;

import io.mpos.accessories.AccessoryConnectionState;
import io.mpos.shared.accessories.AbstractAccessory;

public class AccessoryConnectionStateChangedEvent {
    private AbstractAccessory abstractAccessory;
    private AccessoryConnectionState connectionState;
    public AbstractAccessory getAbstractAccessory() {
        return abstractAccessory;
    }
    public AccessoryConnectionState getConnectionState() {
        return connectionState;
    }
}
