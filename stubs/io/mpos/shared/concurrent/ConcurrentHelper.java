// Stand-in for io.mpos.shared.concurrent.ConcurrentHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.shared.concurrent;


public class ConcurrentHelper {
    public static void throwUncaughtExceptionOnMainThread(Exception exception) {
    }
}
