/*
 * Bridges the forget-device interactor to the dialog. States arrive as LiveData, events arrive as
 * a SingleLiveEvent on the main thread, and confirm clicks flow back through addObserver. The
 * interactor is subscribed in the superclass constructor argument, so its side-effect pipeline
 * starts once for each view model.
 */
package com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.forget_device

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.hips.ui.internal.base.BaseViewModel
import com.obdatra.sdk.hips.ui.internal.base.SingleLiveEvent
import com.obdatra.sdk.hips.ui.internal.ext.performOnBackOutOnMain
import com.obdatra.sdk.hips.ui.internal.ext.toSingleLiveData
import com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.forget_device.HipsUiForgetDeviceInteractor.Event
import com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.forget_device.HipsUiForgetDeviceInteractor.Request
import com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.forget_device.HipsUiForgetDeviceInteractor.State
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

internal class HipsUiForgetDeviceViewModel(
    private val interactor: HipsUiForgetDeviceInteractor,
    private val schedulerProvider: SchedulerProvider,
) : BaseViewModel(
    interactor.subscribe(),
) {

    /**
     * State is a data class, so distinctUntilChanged compares isSuccess; two failed removals in a
     * row deliver a single false value. LATEST keeps only the newest state if LiveData falls
     * behind.
     */
    val observeState: LiveData<State> =
        LiveDataReactiveStreams
            .fromPublisher(
                interactor.stateObservable
                    .distinctUntilChanged()
                    .toFlowable(BackpressureStrategy.LATEST),
            )

    val observeEvent: SingleLiveEvent<Event> =
        interactor
            .singleEventObservable
            .performOnBackOutOnMain(schedulerProvider)
            .toSingleLiveData(
                disposable,
            )

    /**
     * Used by the dialog to pass in the confirm click stream.
     */
    fun addObserver(vararg eventObservable: Observable<out Request>) {
        interactor.publish(*eventObservable)
    }
}
