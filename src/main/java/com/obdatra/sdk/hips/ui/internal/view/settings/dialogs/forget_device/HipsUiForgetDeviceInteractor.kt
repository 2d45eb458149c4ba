/*
 * Runs the forget-device flow. A Confirm request triggers hipsCore.removeDevice, the result is
 * turned into an OnResult request, and the reducer stores that outcome as isSuccess. A successful
 * removal also publishes OnDeviceForgotten, which the dialog listens for. subscribe connects the
 * side-effect stream back into the request pipeline, so OnResult values only reach the reducer
 * once it has been called.
 */
package com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.forget_device

import com.obdatra.sdk.core.HipsCore
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.result.DeviceStoreResult
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.hips.ui.internal.base.BaseInteractor
import com.obdatra.sdk.hips.ui.internal.reducer.StateReducer
import com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.forget_device.HipsUiForgetDeviceInteractor.Event
import com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.forget_device.HipsUiForgetDeviceInteractor.Request
import com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.forget_device.HipsUiForgetDeviceInteractor.State
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

internal class HipsUiForgetDeviceInteractor(
    private val hipsCore: HipsCore,
    schedulerProvider: SchedulerProvider,
    logger: Logger,
) : BaseInteractor<State, Request, Event>(
    initialState = State(
        isSuccess = false,
    ),
    stateReducer = object : StateReducer<State, Request> {
        override fun apply(state: State, request: Request): State {
            // Ignored requests are reduced without being logged.
            if (request !is Request.Ignored) {
                logger.log("HipsUiForgetDeviceInteractor", "New request: $request")
            }

            // Ignored and Confirm leave the state unchanged; only OnResult changes it. For
            // example, a state with isSuccess=false plus OnResult(true) gives isSuccess=true.
            return when (request) {
                Request.Ignored,
                Request.Confirm,
                -> state

                is Request.OnResult -> {
                    state.copy(
                        isSuccess = request.isSuccess,
                    )
                }
            }
        }
    },
) {

    data class State(
        val isSuccess: Boolean,
    )

    sealed class Request {
        object Ignored : Request()
        object Confirm : Request()

        data class OnResult(val isSuccess: Boolean) : Request()
    }

    sealed class Event {
        object OnDeviceForgotten : Event()
    }

    private val requests: Observable<Request> =
        requestObservable
            .ofType(Request.Confirm::class.java)
            .switchMap {
                hipsCore.removeDevice()
            }
            .map { result ->
                when (result) {
                    is DeviceStoreResult.DefaultDeviceRemoved -> {
                        // The event is published as a side effect inside map, before the OnResult
                        // request is emitted and reduced.
                        publishEvent(Event.OnDeviceForgotten)
                        Request.OnResult(isSuccess = true)
                    }

                    else -> Request.OnResult(isSuccess = false)
                }
            }

    private val sideEffects: Observable<Request> =
        Observable.mergeArray(
            requests,
        )

    // The returned disposable is passed by the view model to its base class.
    override fun subscribe(): Disposable {
        return publish(
            sideEffects,
        )
    }
}
