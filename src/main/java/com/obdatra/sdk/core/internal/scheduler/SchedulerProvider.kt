package com.obdatra.sdk.core.internal.scheduler

import io.reactivex.Scheduler

/**
 * Abstraction for schedulers.
 *
 * Always refer to this when launching a background task, specifically with [Observable].
 */
interface SchedulerProvider {
    /**
     * A scheduler provider that uses a fixed pool of background threads.
     *
     * @return a scheduler suitable for computation
     */
    fun computation(): Scheduler

    /**
     * A scheduler provider that uses an expanding thread pool.
     *
     * @return a scheduler suitable for I/O-bound work scheduling
     */
    fun io(): Scheduler

    /**
     * A scheduler provider that uses a fixed-pool of background thread queue based.
     *
     * @return a scheduler suitable for computation
     */
    fun multi(): Scheduler

    /**
     * A scheduler provider that executes on the Android UI (Main) thread.
     *
     * @return a scheduler suitable for any tasks that involves the UI/Main thread. i.e. updating the UI on the background task [computation], [multi] or [io]
     */
    fun ui(): Scheduler
}
