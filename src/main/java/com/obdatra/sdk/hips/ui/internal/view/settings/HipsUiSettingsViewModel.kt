/*
 * Connects the interactor's reactive streams to views: states arrive as LiveData, one-off events
 * as a SingleLiveEvent, and views send request streams back through addObserver. The interactor's
 * subscribe result goes to the base class during construction, before either stream is built.
 */
package com.obdatra.sdk.hips.ui.internal.view.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.hips.ui.internal.base.BaseViewModel
import com.obdatra.sdk.hips.ui.internal.base.SingleLiveEvent
import com.obdatra.sdk.hips.ui.internal.ext.performOnBackOutOnMain
import com.obdatra.sdk.hips.ui.internal.ext.toSingleLiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

/**
 * A view model for the hips ui settings, exposing the interactor's state and single events.
 */
internal class HipsUiSettingsViewModel constructor(
    private val interactor: HipsUiSettingsInteractor,
    schedulerProvider: SchedulerProvider
) : BaseViewModel(interactor.subscribe()) {

    /**
     * distinctUntilChanged drops a state equal to the previous one, and LATEST keeps only the
     * newest state when the observer lags behind.
     */
    private val state: LiveData<HipsUiSettingsInteractor.State> = LiveDataReactiveStreams.fromPublisher(
        interactor.stateObservable.distinctUntilChanged().toFlowable(BackpressureStrategy.LATEST)
    )

    val observeState: LiveData<HipsUiSettingsInteractor.State>
        get() = state

    /**
     * Events are kept apart from state, and the base class's disposable is handed to the
     * conversion.
     */
    private val event: SingleLiveEvent<HipsUiSettingsInteractor.Event> =
        interactor.singleEventObservable
            .performOnBackOutOnMain(schedulerProvider)
            .toSingleLiveData(disposable)

    val observeEvent: SingleLiveEvent<HipsUiSettingsInteractor.Event>
        get() = event

    /**
     * Every given request stream goes to the interactor's publish unchanged, spread as one
     * argument list.
     */
    fun addObserver(vararg eventObservable: Observable<out HipsUiSettingsInteractor.Request>) {
        interactor.publish(*eventObservable)
    }
}
