/*
 * Turns the callback-based battery-status request of MiuraManager into an RxJava Observable of
 * BatteryData. Each subscription builds a Listener that serves as the observer's Disposable and,
 * while being constructed, sends the request with itself as the callback. Results reach the
 * observer only while that Listener is not disposed.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.capabilities

import com.obdatra.sdk.android.terminal.miura.api.executor.MiuraManager
import com.obdatra.sdk.android.terminal.miura.api.listener.ApiBatteryStatusListener
import com.obdatra.sdk.core.internal.model.SimpleDisposable
import com.obdatra.sdk.core.internal.result.BatteryData
import com.obdatra.sdk.core.internal.types.ChargingStatus

import io.reactivex.Observable
import io.reactivex.Observer

internal class GetMiuraBatteryObserver(private val manager: MiuraManager) : Observable<BatteryData>() {

    override fun subscribeActual(observer: Observer<in BatteryData>) {
        // The Listener constructor already sends the request, so it is issued before the observer
        // receives its Disposable.
        observer.onSubscribe(Listener(manager, observer))
    }

    class Listener(manager: MiuraManager, private val observer: Observer<in BatteryData>) :
        SimpleDisposable(), ApiBatteryStatusListener {

        init {
            manager.getBatteryStatus(this)
        }

        override fun onDispose() {}

        override fun onError() {
            if (isDisposed.not()) {
                observer.onError(Throwable("GetMiuraPEDConfig: Request failed"))
            }
        }

        override fun onSuccess(chargingStatus: Int, batteryLevel: Int) {
            if (isDisposed.not()) {
                observer.onNext(BatteryData(batteryLevel, ChargingStatus.map(chargingStatus)))
            }
        }
    }

}
