/*
 * Rx helpers for view-model code. One runs an Observable's upstream work on the io scheduler and
 * delivers emissions on the ui scheduler. The other turns an Observable into a SingleLiveEvent,
 * with the subscription owned by the caller's CompositeDisposable.
 */
package com.obdatra.sdk.hips.ui.internal.ext

import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.hips.ui.internal.base.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

internal fun <T> Observable<T>.performOnBackOutOnMain(schedulerProvider: SchedulerProvider): Observable<T> =
    this.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())

/**
 * Конвертация Observable в  [SingleLiveEvent]
 *
 * @param compositeDisposable CompositeDisposable
 */
internal fun <T> Observable<T>.toSingleLiveData(compositeDisposable: CompositeDisposable): SingleLiveEvent<T> {
    val liveEvent: SingleLiveEvent<T> = SingleLiveEvent()
    // The subscription starts at once, before anyone observes the event. Disposing the composite
    // stops further values.
    compositeDisposable.add(this.subscribe(Consumer { response ->
        liveEvent.value = response
    }))
    // This returns immediately, usually before any emission has arrived.
    return liveEvent
}
