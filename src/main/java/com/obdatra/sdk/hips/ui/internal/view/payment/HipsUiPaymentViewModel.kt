/*
 * Connects the payment interactor to the UI. States become LiveData, one-shot events become a
 * SingleLiveEvent, and UI request streams reach the interactor through addObserver. The
 * interactor's own subscription is handed to BaseViewModel at construction.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.hips.ui.internal.base.BaseViewModel
import com.obdatra.sdk.hips.ui.internal.base.SingleLiveEvent
import com.obdatra.sdk.hips.ui.internal.ext.performOnBackOutOnMain
import com.obdatra.sdk.hips.ui.internal.ext.toSingleLiveData
import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.Event
import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.Request
import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.State
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

internal class HipsUiPaymentViewModel(
    private val interactor: HipsUiPaymentInteractor,
    schedulerProvider: SchedulerProvider
) : BaseViewModel(interactor.subscribe()) {

    /**
     * Consecutive equal states are dropped. With LATEST backpressure, a slow observer gets the
     * newest state instead of a backlog.
     */
    val observeState: LiveData<State> = LiveDataReactiveStreams.fromPublisher(
        interactor.stateObservable.distinctUntilChanged().toFlowable(BackpressureStrategy.LATEST)
    )

    /**
     * The events are moved across schedulers by the SchedulerProvider extension, and the
     * subscription is registered with BaseViewModel's disposable.
     */
    val observeEvent: SingleLiveEvent<Event> =
        interactor.singleEventObservable.performOnBackOutOnMain(schedulerProvider).toSingleLiveData(disposable)

    fun addObserver(vararg eventObservable: Observable<out Request>) {
        // Each given stream is spread into the interactor's vararg publish in the same order.
        interactor.publish(*eventObservable)
    }
}
