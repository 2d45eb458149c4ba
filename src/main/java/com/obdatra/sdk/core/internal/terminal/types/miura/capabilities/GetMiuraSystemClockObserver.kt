/*
 * Presents MiuraManager's system-clock query as an RxJava Observable of SystemClock. Each
 * subscription's Listener is both Disposable and callback and starts the query from its
 * constructor. It forwards either a failure or the terminal's Date wrapped in SystemClock,
 * dropping both once disposed.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.capabilities

import com.obdatra.sdk.android.terminal.miura.api.executor.MiuraManager
import com.obdatra.sdk.android.terminal.miura.api.listener.ApiGetSystemClockListener
import com.obdatra.sdk.core.internal.model.SimpleDisposable
import com.obdatra.sdk.core.internal.result.SystemClock

import io.reactivex.Observable
import io.reactivex.Observer

import java.util.Date

internal class GetMiuraSystemClockObserver(private val manager: MiuraManager) : Observable<SystemClock>() {

    override fun subscribeActual(observer: Observer<in SystemClock>) {
        observer.onSubscribe(Listener(manager, observer))
    }

    class Listener(manager: MiuraManager, private val observer: Observer<in SystemClock>) :
        SimpleDisposable(), ApiGetSystemClockListener {

        init {
            manager.getSystemClock(this)
        }

        /**
         * Nothing is cancelled on disposal, so a reply that arrives later is dropped only by the
         * isDisposed checks below.
         */
        override fun onDispose() {}

        override fun onError() {
            if (isDisposed.not()) {
                observer.onError(Throwable("GetMiuraSystemClock: Request failed"))
            }
        }

        override fun onSuccess(date: Date) {
            if (isDisposed.not()) {
                observer.onNext(SystemClock(date))
            }
        }
    }
}
