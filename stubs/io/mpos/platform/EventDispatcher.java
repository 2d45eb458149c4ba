// Stand-in for io.mpos.platform.EventDispatcher of the card-payment SDK core (not in the sources): hands an event on to run.
package io.mpos.platform;


public class EventDispatcher {
    /** Runs the event at once, on the caller's thread. */
    public void fire(Runnable runnable) {
        runnable.run();
    }
}
