/*
 * Maps each SchedulerProvider role onto RxJava's shared thread pools or the Android main thread.
 */
package com.obdatra.sdk.core.internal.scheduler

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class HipsSchedulerProvider : SchedulerProvider {
    override fun computation(): Scheduler = Schedulers.computation()
    override fun io(): Scheduler = Schedulers.io()
    /**
     * Uses the same pool as computation, so multi work competes with it.
     */
    override fun multi(): Scheduler = Schedulers.computation()
    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
