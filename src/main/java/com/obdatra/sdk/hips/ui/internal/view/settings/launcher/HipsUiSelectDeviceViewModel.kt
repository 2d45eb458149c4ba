/*
 * Adapts the select-device interactor for the launcher settings screen. It publishes deduplicated
 * state as LiveData and single events as a SingleLiveEvent, and it forwards request streams from
 * the fragment. The interactor's subscription is handed to BaseViewModel at construction, before
 * either output stream exists.
 */
package com.obdatra.sdk.hips.ui.internal.view.settings.launcher

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams

import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.hips.ui.internal.base.BaseViewModel
import com.obdatra.sdk.hips.ui.internal.base.SingleLiveEvent
import com.obdatra.sdk.hips.ui.internal.ext.performOnBackOutOnMain
import com.obdatra.sdk.hips.ui.internal.ext.toSingleLiveData
import com.obdatra.sdk.hips.ui.internal.view.selectdevice.HipsUiSelectDeviceInteractor

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

class HipsUiSelectDeviceViewModel(
        private val interactor: HipsUiSelectDeviceInteractor,
        schedulerProvider: SchedulerProvider
) : BaseViewModel(interactor.subscribe()) {

    /**
     * distinctUntilChanged means an unchanged bonded-device state does not resubmit the list.
     * LATEST discards older states if the LiveData falls behind.
     */
    val observeState: LiveData<HipsUiSelectDeviceInteractor.State> = LiveDataReactiveStreams.fromPublisher(interactor.stateObservable
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST))

    val observeEvent: SingleLiveEvent<HipsUiSelectDeviceInteractor.Event> = interactor.singleEventObservable
            .performOnBackOutOnMain(schedulerProvider)
            .toSingleLiveData(disposable)

    /**
     * The spread operator passes the vararg array on as separate arguments. The fragment calls
     * this twice: once with the device-selection stream, and once with a single GetBondedDevices
     * request.
     */
    fun addObserver(vararg eventObservable: Observable<out HipsUiSelectDeviceInteractor.Request>) {
        interactor.publish(*eventObservable)
    }

}
