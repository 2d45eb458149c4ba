/*
 * Connects a settings dialog screen to its interactor. The interactor is subscribed during
 * construction, its states are exposed as LiveData and its one-off events as a SingleLiveEvent,
 * and the view passes its request streams back in through addObserver.
 */
package com.obdatra.sdk.hips.ui.internal.view.settingsdialogscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.hips.ui.internal.base.BaseViewModel
import com.obdatra.sdk.hips.ui.internal.base.SingleLiveEvent
import com.obdatra.sdk.hips.ui.internal.ext.performOnBackOutOnMain
import com.obdatra.sdk.hips.ui.internal.ext.toSingleLiveData
import com.obdatra.sdk.hips.ui.internal.view.settingsdialogscreen.HipsUiSettingsDialogScreenInteractor.Event
import com.obdatra.sdk.hips.ui.internal.view.settingsdialogscreen.HipsUiSettingsDialogScreenInteractor.Request
import com.obdatra.sdk.hips.ui.internal.view.settingsdialogscreen.HipsUiSettingsDialogScreenInteractor.State
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

internal class HipsUiSettingsDialogScreenViewModel(
    private val interactor: HipsUiSettingsDialogScreenInteractor,
    schedulerProvider: SchedulerProvider
) : BaseViewModel(
    interactor.subscribe()
) {

    /**
     * Consecutive equal states are dropped, and if the observer falls behind, only the newest
     * state is kept. LiveDataReactiveStreams holds the subscription while the LiveData has active
     * observers.
     */
    val observeState: LiveData<State> =
        LiveDataReactiveStreams.fromPublisher(
            interactor.stateObservable
                .distinctUntilChanged()
                .toFlowable(BackpressureStrategy.LATEST)
        )

    /**
     * This initializer runs after the BaseViewModel constructor, so the inherited disposable
     * already exists when it is passed in here.
     */
    val observeEvent: SingleLiveEvent<Event> =
        interactor.singleEventObservable
            .performOnBackOutOnMain(schedulerProvider)
            .toSingleLiveData(disposable)

    fun addObserver(vararg eventObservable: Observable<out Request>) {
        interactor.publish(*eventObservable)
    }
}
