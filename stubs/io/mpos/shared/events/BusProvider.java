// GENERATED-STANDIN
// Stand-in for io.mpos.shared.events.BusProvider of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.events;

import io.mpos.shared.events.providercomponent.AccessoryStateChangedBusEvent;

public class BusProvider {
    public static BusProvider getInstance() {
        return null;
    }
    public void post(Object p0) {
    }
    public void register(Object p0) {
    }
    public void unregister(Object p0) {
    }
}
