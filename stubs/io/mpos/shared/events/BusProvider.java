// Stand-in for io.mpos.shared.events.BusProvider of the card-payment SDK core (not in the sources): the SDK's one event bus.
package io.mpos.shared.events;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class BusProvider {
    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);
    public static Bus getInstance() {
        return BUS;
    }
}
