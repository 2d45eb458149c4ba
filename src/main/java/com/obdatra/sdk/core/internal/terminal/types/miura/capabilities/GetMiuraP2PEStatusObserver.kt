/*
 * Exposes the callback-based P2PE status query of MiuraManager as an RxJava Observable of the
 * SDK's own P2PEStatus. Subscribing creates a Listener that is both the observer's Disposable and
 * the request callback. Its constructor starts the query, and replies are forwarded only while it
 * is undisposed.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.capabilities

import com.obdatra.sdk.android.terminal.miura.api.executor.MiuraManager
import com.obdatra.sdk.android.terminal.miura.api.listener.ApiP2PEStatusListener
import com.obdatra.sdk.core.internal.model.SimpleDisposable
import com.obdatra.sdk.core.internal.result.P2PEStatus

import io.reactivex.Observable
import io.reactivex.Observer

internal class GetMiuraP2PEStatusObserver(
    private val manager: MiuraManager
) : Observable<P2PEStatus>() {

    override fun subscribeActual(observer: Observer<in P2PEStatus>) {
        observer.onSubscribe(Listener(manager, observer))
    }

    class Listener(manager: MiuraManager, private val observer: Observer<in P2PEStatus>) :
        SimpleDisposable(), ApiP2PEStatusListener {

        init {
            manager.getP2PEStatus(this)
        }

        override fun onDispose() {}

        override fun onError() {
            if (isDisposed.not()) {
                observer.onError(Throwable("GetMiuraP2PEStatus: Request failed"))
            }
        }

        override fun onSuccess(p2PEStatus: com.obdatra.sdk.android.terminal.miura.api.objects.P2PEStatus) {
            if (isDisposed.not()) {
                // Copies the three readiness flags from the terminal library's P2PEStatus into the
                // SDK result type of the same name.
                observer.onNext(P2PEStatus(p2PEStatus.isPINReady, p2PEStatus.isSREDReady, p2PEStatus.isInitialised))
            }
        }
    }
}
