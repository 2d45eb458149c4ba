/*
 * Wraps MiuraManager's software-info request as an RxJava Observable of the SDK's SoftwareInfo.
 * For each subscription, a Listener becomes the observer's Disposable and, on construction, issues
 * the request with itself as the callback. A failure becomes onError, and a success is converted
 * field by field and emitted once, in both cases only while the Listener is undisposed.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.capabilities

import com.obdatra.sdk.android.terminal.miura.api.executor.MiuraManager
import com.obdatra.sdk.android.terminal.miura.api.listener.ApiGetSoftwareInfoListener
import com.obdatra.sdk.core.internal.model.SimpleDisposable
import com.obdatra.sdk.core.internal.result.SoftwareInfo

import io.reactivex.Observable
import io.reactivex.Observer

internal class GetMiuraSoftwareInfoObserver(private val manager: MiuraManager) : Observable<SoftwareInfo>() {

    override fun subscribeActual(observer: Observer<in SoftwareInfo>) {
        observer.onSubscribe(Listener(manager, observer))
    }

    class Listener(manager: MiuraManager, private val observer: Observer<in SoftwareInfo>) :
        SimpleDisposable(), ApiGetSoftwareInfoListener {

        init {
            manager.getSoftwareInfo(this)
        }

        override fun onDispose() {}

        override fun onError() {
            if (isDisposed.not()) {
                observer.onError(Throwable("GetMiuraSoftwareInfo: Request failed"))
            }
        }

        override fun onSuccess(softwareInfo: com.obdatra.sdk.android.terminal.miura.api.objects.SoftwareInfo) {
            if (isDisposed.not()) {
                // Serial number, OS type and version, and MPI type and version come from the
                // library object, while the last two constructor arguments are always true here.
                observer.onNext(
                    SoftwareInfo(
                        softwareInfo.serialNumber,
                        softwareInfo.osType,
                        softwareInfo.osVersion,
                        softwareInfo.mpiType,
                        softwareInfo.mpiVersion,
                        true,
                        true
                    )
                )
            }
        }
    }
}
