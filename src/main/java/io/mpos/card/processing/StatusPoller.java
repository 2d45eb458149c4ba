/*
 * Polls a transaction provider for a transaction's status on a single background thread until the
 * status is final or too many lookups fail. schedule stores a future per key in a synchronized
 * map. Each PollTask run performs one lookup, and its listener either reschedules the same task or
 * removes the key and reports through the PollingCallback. The map entry doubles as the
 * keep-polling flag: a task reschedules only while its key is present, so cancel stops polling by
 * removing the key.
 */
package io.mpos.card.processing;

import io.mpos.internal.processing.BaseTransactionProvider;
import io.mpos.provider.callbacks.LookupListener;
import io.mpos.errors.MposError;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.transactions.Transaction;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class StatusPoller implements PollingScheduler {

    private BaseTransactionProvider processor;
    private Locale locale;
    private ScheduledExecutorService executor;
    /**
     * Maps each poll key to its latest pending future; check-then-act steps lock on the map
     * itself.
     */
    private Map<String, ScheduledFuture<?>> scheduledTasks;
    private long maxFailures;
    private long pollInterval;
    private long errorRetryInterval;

    public StatusPoller(BaseTransactionProvider processor, Locale locale, long maxFailures, long pollInterval, long errorRetryInterval) {
        scheduledTasks = Collections.synchronizedMap(new HashMap<String, ScheduledFuture<?>>());
        executor = Executors.newSingleThreadScheduledExecutor();

        this.processor = processor;
        this.locale = locale;

        this.maxFailures = maxFailures;
        this.pollInterval = pollInterval;
        this.errorRetryInterval = errorRetryInterval;
    }

    @Override
    public void cancel(String key) {
        ScheduledFuture<?> future;
        synchronized (scheduledTasks) {
            future = scheduledTasks.remove(key);
        }

        if (future != null) {
            // Interrupts a running lookup; the listener ignores results on an interrupted thread.
            // The map entry is removed, so the task does not reschedule itself.
            future.cancel(true);
        }
    }

    @Override
    public void schedule(String key, PollingCallback callback) {
        PollTask pollTask = new PollTask(key, callback);
        synchronized (scheduledTasks) {
            // Scheduling and storing happen under the lock, so a quick task, whose reschedule
            // check also takes the lock, sees the entry. A second schedule with the same key
            // replaces the stored future without cancelling the earlier one.
            ScheduledFuture<?> future = executor.schedule(pollTask, pollInterval, TimeUnit.MILLISECONDS);

            scheduledTasks.put(key, future);
        }
    }

    private class PollTask implements Runnable {
        private String key;
        private PollingCallback callback;
        /**
         * Counts failed lookups over the task's whole life, because the same instance is
         * rescheduled; successful non-final lookups do not reset it.
         */
        private long attempts;

        public PollTask(String key, PollingCallback callback) {
            attempts = 0;
            this.key = key;
            this.callback = callback;
        }

        @Override
        public void run() {
            processor
                    .lookupTransaction(key, "", locale, new LookupListener() {

                        @Override
                        public void failure(String identifier, MposError error) {
                            if (!Thread.currentThread().isInterrupted()) {
                                if (PollTask.this.key.equals(identifier)) {
                                    handleFailure(identifier, error);
                                }
                            }
                        }

                        @Override
                        public void success(String identifier, Transaction transaction, AdditionalAccessoryCapabilities additionalAccessoryCapabilities) {
                            if (!Thread.currentThread().isInterrupted()) {
                                if (PollTask.this.key.equals(identifier)) {
                                    handleResult(identifier, transaction);
                                }
                            }
                        }
                    });
        }

        private void handleFailure(String key, MposError error) {
            attempts++;

            // With maxFailures 3, failures one and two reschedule after errorRetryInterval, and
            // the third removes the key and reports the error. A value of 0 or less is never
            // matched, since attempts is at least 1 here.
            if (attempts == maxFailures) {
                scheduledTasks.remove(key);
                callback.onError(error);
            } else {
                synchronized (scheduledTasks) {
                    // Skips rescheduling when cancel has removed the key in the meantime.
                    if (scheduledTasks.containsKey(this.key)) {
                        ScheduledFuture<?> future = executor.schedule(this, errorRetryInterval, TimeUnit.MILLISECONDS);

                        scheduledTasks.put(this.key, future);
                    }
                }
            }
        }

        private void handleResult(String key, Transaction transaction) {
            // A null or non-final status means the transaction is still in progress, so the next
            // lookup waits pollInterval rather than errorRetryInterval.
            if (transaction.getStatus() == null || !transaction.getStatus().isFinal()) {
                synchronized (scheduledTasks) {
                    if (scheduledTasks.containsKey(this.key)) {
                        ScheduledFuture<?> future = executor.schedule(this, pollInterval, TimeUnit.MILLISECONDS);

                        scheduledTasks.put(this.key, future);
                    }
                }
            } else {
                scheduledTasks.remove(key);
                callback.onResult(transaction);
            }
        }
    }
}
