// GENERATED-STANDIN
// Stand-in for io.mpos.shared.events.BusProvider of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.events;


public class BusProvider {
    public static Object getInstance() {
        return null;
    }
}
