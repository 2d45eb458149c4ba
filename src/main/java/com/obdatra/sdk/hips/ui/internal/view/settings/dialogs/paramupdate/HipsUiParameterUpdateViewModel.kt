/*
 * Connects the parameter-update interactor to the UI. State is deduplicated and exposed as
 * LiveData, one-off events arrive as a SingleLiveEvent, and view requests are forwarded to
 * interactor.publish. schedulerProvider is a plain constructor parameter, not a property, so it is
 * used only while observeEvent is initialised.
 */
package com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.paramupdate

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams

import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.hips.ui.internal.base.BaseViewModel
import com.obdatra.sdk.hips.ui.internal.base.SingleLiveEvent
import com.obdatra.sdk.hips.ui.internal.ext.performOnBackOutOnMain
import com.obdatra.sdk.hips.ui.internal.ext.toSingleLiveData

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

class HipsUiParameterUpdateViewModel(
        private val interactor: HipsUiParameterUpdateInteractor,
        schedulerProvider: SchedulerProvider
) : BaseViewModel(interactor.subscribe()) {

    val observeState: LiveData<HipsUiParameterUpdateInteractor.State> = LiveDataReactiveStreams.fromPublisher(interactor.stateObservable
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST))

    /**
     * Unlike the state stream, events pass through performOnBackOutOnMain. They are bound to the
     * inherited disposable so the subscription can be released with the view model.
     */
    val observeEvent: SingleLiveEvent<HipsUiParameterUpdateInteractor.Event> = interactor.singleEventObservable
            .performOnBackOutOnMain(schedulerProvider)
            .toSingleLiveData(disposable)

    fun addObserver(vararg eventObservable: Observable<out HipsUiParameterUpdateInteractor.Request>) {
        interactor.publish(*eventObservable)
    }

}
