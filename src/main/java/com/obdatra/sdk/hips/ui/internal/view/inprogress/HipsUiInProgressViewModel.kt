/*
 * Adapts the interactor for the fragment: its state stream becomes LiveData and its one-shot
 * events become a SingleLiveEvent, while requests go back in through publish.
 */
package com.obdatra.sdk.hips.ui.internal.view.inprogress

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.hips.ui.internal.base.BaseViewModel
import com.obdatra.sdk.hips.ui.internal.base.SingleLiveEvent
import com.obdatra.sdk.hips.ui.internal.ext.performOnBackOutOnMain
import com.obdatra.sdk.hips.ui.internal.ext.toSingleLiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

internal class HipsUiInProgressViewModel(
    private val interactor: HipsUiInProgressInteractor,
    schedulerProvider: SchedulerProvider
) : BaseViewModel(interactor.subscribe()) {
    /**
     * distinctUntilChanged drops a state equal to the previous one, and LATEST keeps only the
     * newest state if the observer falls behind.
     */
    private val stateLiveData: LiveData<HipsUiInProgressInteractor.State> =
        LiveDataReactiveStreams.fromPublisher(
            interactor.stateObservable.distinctUntilChanged().toFlowable(BackpressureStrategy.LATEST)
        )

    /**
     * Unlike state, events get no distinctUntilChanged, so two equal events in a row are both
     * delivered.
     */
    private val eventLiveData: SingleLiveEvent<HipsUiInProgressInteractor.Event> = interactor.singleEventObservable
        .performOnBackOutOnMain(schedulerProvider)
        .toSingleLiveData(disposable)

    /**
     * The Disposable returned by publish is not kept, so each source keeps forwarding until it
     * completes, which Observable.just does right after its one item.
     */
    fun addObserver(vararg eventObservable: Observable<out HipsUiInProgressInteractor.Request>) {
        interactor.publish(
            *eventObservable
        )
    }
    val observeEvent get() = eventLiveData

    val observeState get() = stateLiveData
}
