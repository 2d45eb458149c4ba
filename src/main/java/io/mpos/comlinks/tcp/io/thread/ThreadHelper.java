/*
 * Sleeps the current thread, logging an interrupt instead of throwing, so the wait just ends
 * early.
 */
package io.mpos.comlinks.tcp.io.thread;

import io.mpos.shared.helper.Log;

public class ThreadHelper {

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Log.e("ThreadHelper","Sleep failed");
        }
    }

}
