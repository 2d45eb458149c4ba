// GENERATED-STANDIN
// Stand-in for io.mpos.shared.events.AccessoryConnectionStateChangedEvent of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.events;

import io.mpos.shared.accessories.AbstractAccessory;

public class AccessoryConnectionStateChangedEvent {
    private AbstractAccessory abstractAccessory;
    private Object connectionState;
    public AbstractAccessory getAbstractAccessory() {
        return abstractAccessory;
    }
    public Object getConnectionState() {
        return connectionState;
    }
}
