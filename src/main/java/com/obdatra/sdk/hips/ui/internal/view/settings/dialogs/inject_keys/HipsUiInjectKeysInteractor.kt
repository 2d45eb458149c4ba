/*
 * Drives a key-injection dialog. A Setup request looks up the default terminal, a found device
 * starts that terminal's key injection flow after a short delay, and each injection result becomes
 * state flags the view can render. Three effect streams, merged in subscribe, read
 * requestObservable and map matching requests to follow-up requests. A reducer folds each request
 * into one immutable State.
 */
package com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.inject_keys

import com.obdatra.sdk.core.HipsCore
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.TerminalDevice
import com.obdatra.sdk.core.internal.result.ConnectionResult
import com.obdatra.sdk.core.internal.result.DeviceStoreResult
import com.obdatra.sdk.core.internal.result.InjectKeyResult
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.hips.ui.internal.base.BaseInteractor
import com.obdatra.sdk.hips.ui.internal.reducer.StateReducer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

private typealias State = HipsUiInjectKeysInteractor.State
private typealias Request = HipsUiInjectKeysInteractor.Request
private typealias Event = HipsUiInjectKeysInteractor.Event

private const val TAG = "HipsUiInjectKeysInteractor"

class HipsUiInjectKeysInteractor(hipsCore: HipsCore, logger: Logger) :
    BaseInteractor<State, Request, Event>(
        State(
            injectKeyResult = null,
            connectionResult = ConnectionResult.Idle,
            currentTerminalDevice = null,
            isFlowComplete = false,
            isKeyInjectLoading = false,
            isKeyInjectInProgress = false,
            isKeyInjectSuccessful = false,
            isKeyInjectError = false,
            error = null
        ),
        object : StateReducer<State, Request> {
            /**
             * Each request returns a copy of the state with only the fields that request owns
             * changed. Setup, DeviceNotFound and Ignored fall to the else branch and return the
             * state unchanged.
             */
            override fun apply(state: State, request: Request): State {
                // Ignored is left out of the log because injectionResultEffects emits one for
                // every non-success result, and setupEffects emits one for each unmatched lookup
                // result.
                if (request !is Request.Ignored) logger.log(TAG, "New request: $request")

                // For the four handled InjectKeyResult types, exactly one of the loading,
                // in-progress, successful and error flags ends up true. For example, InProgress
                // after Initializing clears loading and sets in-progress. Any other result type
                // only replaces injectKeyResult and keeps the previous flags.
                return when (request) {
                    is Request.DeviceFound -> state.copy(currentTerminalDevice = request.currenTerminalDevice)

                    is Request.OnInjectionResult -> when (val keyResult = request.injectKeyResult) {
                        is InjectKeyResult.Initializing -> state.copy(
                            injectKeyResult = keyResult,
                            isKeyInjectLoading = true,
                            isKeyInjectInProgress = false,
                            isKeyInjectSuccessful = false,
                            isKeyInjectError = false
                        )

                        is InjectKeyResult.InProgress -> state.copy(
                            injectKeyResult = keyResult,
                            isKeyInjectLoading = false,
                            isKeyInjectInProgress = true,
                            isKeyInjectSuccessful = false,
                            isKeyInjectError = false
                        )

                        is InjectKeyResult.InjectionSuccess -> state.copy(
                            injectKeyResult = keyResult,
                            isKeyInjectLoading = false,
                            isKeyInjectInProgress = false,
                            isKeyInjectSuccessful = true,
                            isKeyInjectError = false
                        )

                        is InjectKeyResult.Failure -> state.copy(
                            injectKeyResult = keyResult,
                            isKeyInjectLoading = false,
                            isKeyInjectInProgress = false,
                            isKeyInjectSuccessful = false,
                            isKeyInjectError = true,
                            error = keyResult.error
                        )

                        else -> state.copy(injectKeyResult = keyResult)
                    }

                    is Request.FinalizeInjection -> state.copy(isFlowComplete = true)

                    is Request.Failure -> state.copy(isFlowComplete = false, error = request.error)

                    else -> state
                }
            }
        }
    ) {

    // No reducer branch sets error back to null, so it keeps the last failure until another
    // Failure replaces it.
    data class State(
        val injectKeyResult: InjectKeyResult?,
        val connectionResult: ConnectionResult,
        val currentTerminalDevice: TerminalDevice?,
        val isFlowComplete: Boolean,
        val isKeyInjectLoading: Boolean,
        val isKeyInjectInProgress: Boolean,
        val isKeyInjectSuccessful: Boolean,
        val isKeyInjectError: Boolean,
        val error: HipsException?
    )

    // Setup and DeviceFound start effects. DeviceFound, OnInjectionResult, Failure,
    // FinalizeInjection and Ignored are emitted by the effects, and Ignored marks an output that
    // should change nothing.
    sealed class Request {
        object Ignored : Request()
        object Setup : Request()
        data class DeviceFound(val currenTerminalDevice: TerminalDevice) : Request()
        object DeviceNotFound : Request()
        data class OnInjectionResult(val injectKeyResult: InjectKeyResult) : Request()
        data class Failure(val error: HipsException) : Request()
        object FinalizeInjection : Request()
    }

    abstract class Event

    val core: HipsCore = hipsCore

    // All three effects filter the same requestObservable by type, so a request only triggers the
    // effect whose ofType matches it.
    override fun subscribe(): Disposable = publish(
        setupEffects()
            .mergeWith(injectKeyEffects())
            .mergeWith(injectionResultEffects())
    )

    // switchMap drops an unfinished default-device lookup when another Setup arrives.
    private fun setupEffects(): Observable<Request> = requestObservable
        .ofType(Request.Setup::class.java)
        .switchMap { core.getDefaultDevice() }
        .map {
            // Lookup results other than the two device outcomes become Ignored, which the reducer
            // passes through unchanged.
            when (it) {
                is DeviceStoreResult.DefaultDeviceNotFound -> Request.DeviceNotFound
                is DeviceStoreResult.DefaultDevice -> Request.DeviceFound(it.defaultTerminal)
                else -> Request.Ignored
            }
        }

    // Reads the current state once per DeviceFound. The device injected is the one held in state,
    // not the one carried by the request.
    private fun injectKeyEffects(): Observable<Request> = requestObservable
        .ofType(Request.DeviceFound::class.java)
        .switchMap { stateObservable.take(1) }
        .switchMap { state ->
            if (state.currentTerminalDevice == null) {
                // With no device in state, emits a Failure with TECHNICAL_ERROR instead of
                // starting injection. The reducer then stores the error and keeps isFlowComplete
                // false.
                Observable
                    .just<Request>(
                        Request.Failure(
                            HipsException(
                                HipsDeclineErrorCode.TECHNICAL_ERROR,
                                "Terminal missing"
                            )
                        )
                    )
            } else {
                // Waits 500 ms before calling startInjectKeyFlow(true). Each step is a switchMap,
                // so a new DeviceFound during the wait or the injection drops the rest of the
                // earlier flow's results.
                Observable
                    .just(Unit)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .switchMap {
                        state.currentTerminalDevice
                            .startInjectKeyFlow(true)
                            .map { Request.OnInjectionResult(it) }
                    }
            }
        }

    private fun injectionResultEffects(): Observable<Request> = requestObservable
        .ofType(Request.OnInjectionResult::class.java)
        .map {
            // Only InjectionSuccess finalizes. For example, Initializing, InProgress and then
            // success yield Ignored, Ignored and FinalizeInjection, and the last sets
            // isFlowComplete true. A Failure result does not finalize.
            if (it.injectKeyResult is InjectKeyResult.InjectionSuccess) {
                Request.FinalizeInjection
            } else {
                Request.Ignored
            }
        }
}
