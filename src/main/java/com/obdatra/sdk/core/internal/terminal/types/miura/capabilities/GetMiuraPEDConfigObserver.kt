/*
 * Adapts MiuraManager's asynchronous PED configuration request into an RxJava Observable of
 * PEDConfig. A Listener created per subscription acts as the Disposable and as the callback, and
 * sends the request when it is constructed. It passes on the failure or the version map only if
 * the subscription is still live.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.capabilities

import com.obdatra.sdk.android.terminal.miura.api.executor.MiuraManager
import com.obdatra.sdk.android.terminal.miura.api.listener.ApiGetConfigListener
import com.obdatra.sdk.core.internal.model.SimpleDisposable
import com.obdatra.sdk.core.internal.result.PEDConfig

import io.reactivex.Observable
import io.reactivex.Observer

import java.util.HashMap

internal class GetMiuraPEDConfigObserver(private val manager: MiuraManager) : Observable<PEDConfig>() {

    override fun subscribeActual(observer: Observer<in PEDConfig>) {
        observer.onSubscribe(Listener(manager, observer))
    }

    class Listener(manager: MiuraManager, private val observer: Observer<in PEDConfig>) :
        SimpleDisposable(), ApiGetConfigListener {

        init {
            manager.getPEDConfig(this)
        }

        override fun onDispose() {}

        override fun onError() {
            if (isDisposed.not()) {
                observer.onError(Throwable("GetMiuraPEDConfig: Request failed"))
            }
        }

        override fun onSuccess(configVersions: HashMap<String, String>) {
            if (isDisposed.not()) {
                // The version map from the callback is handed straight to PEDConfig without any
                // filtering.
                observer.onNext(PEDConfig(configVersions))
            }
        }
    }
}
