/*
 * Starts and cancels status polls identified by a string key.
 */
package io.mpos.card.processing;

public interface PollingScheduler {

    void cancel(String key);

    void schedule(String key, PollingCallback callback);
}
