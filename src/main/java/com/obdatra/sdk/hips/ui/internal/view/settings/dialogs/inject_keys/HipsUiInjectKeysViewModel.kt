/*
 * Turns the inject-keys interactor into lifecycle-aware UI streams. Its state observable becomes
 * LiveData, and its single-event observable becomes a SingleLiveEvent tied to the base class's
 * disposable. The view sends requests back through addObserver. The result of
 * interactor.subscribe() goes to BaseViewModel before either stream is built.
 */
package com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.inject_keys

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams

import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.hips.ui.internal.base.BaseViewModel
import com.obdatra.sdk.hips.ui.internal.base.SingleLiveEvent
import com.obdatra.sdk.hips.ui.internal.ext.performOnBackOutOnMain
import com.obdatra.sdk.hips.ui.internal.ext.toSingleLiveData

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

class HipsUiInjectKeysViewModel(
        private val interactor: HipsUiInjectKeysInteractor,
        private val schedulerProvider: SchedulerProvider
) : BaseViewModel(interactor.subscribe()) {

    /**
     * Consecutive equal states are dropped. LATEST keeps only the newest state when the consumer
     * lags. The publisher is subscribed only while the LiveData has active observers.
     */
    val observeState: LiveData<HipsUiInjectKeysInteractor.State> = LiveDataReactiveStreams.fromPublisher(interactor.stateObservable
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.LATEST))

    val observeEvent: SingleLiveEvent<HipsUiInjectKeysInteractor.Event> = interactor.singleEventObservable
            .performOnBackOutOnMain(schedulerProvider)
            .toSingleLiveData(disposable)

    fun addObserver(vararg eventObservable: Observable<out HipsUiInjectKeysInteractor.Request>) {
        interactor.publish(*eventObservable)
    }

}
