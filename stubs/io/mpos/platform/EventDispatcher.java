// GENERATED-STANDIN
// Stand-in for io.mpos.platform.EventDispatcher of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.platform;


public class EventDispatcher {
    public void fire(Runnable p0) {
    }
}
