/*
 * Drives a parameter-update dialog as a request/state loop: a reducer folds each Request into an
 * immutable State, and a set of side-effect streams reacts to Requests by calling the terminal and
 * mapping its results back into Requests. The flow is a fixed chain. Setup looks up the default
 * device, then terminal config runs, then key injection, then the software/parameter update, and
 * each step starts only when the previous step's result is a success. Each step reads the latest
 * State once, for the device, the config-derived terminal params and the cashier token. When Done
 * is pressed, isFlowComplete picks the Event the dialog receives.
 */
package com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.paramupdate

import com.obdatra.sdk.core.HipsCore
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.model.ConfigResult
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.ParamUpdateBundle
import com.obdatra.sdk.core.internal.model.TerminalDevice
import com.obdatra.sdk.core.internal.model.TerminalParams
import com.obdatra.sdk.core.internal.result.CheckParamResult
import com.obdatra.sdk.core.internal.result.ConnectionResult
import com.obdatra.sdk.core.internal.result.DeviceStoreResult
import com.obdatra.sdk.core.internal.result.InjectKeyResult
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.hips.ui.internal.base.BaseInteractor
import com.obdatra.sdk.hips.ui.internal.reducer.StateReducer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Starts with config marked in progress, no device, an EMPTY bundle and an Idle connection result;
 * connectionResult is never changed by the reducer below.
 */
class HipsUiParameterUpdateInteractor(
        private val hipsCore: HipsCore,
        private val logger: Logger)
    : BaseInteractor<HipsUiParameterUpdateInteractor.State, HipsUiParameterUpdateInteractor.Request,
        HipsUiParameterUpdateInteractor.Event>(
        State(
                configResult = null,
                injectKeyResult = null,
                checkParamResult = null,
                connectionResult = ConnectionResult.Idle,
                paramUpdateBundle = ParamUpdateBundle.EMPTY,
                currentTerminalDevice = null,
                isFlowComplete = false,
                isConfigLoading = false,
                isConfigInProgress = true,
                isConfigSuccessful = false,
                isConfigError = false,
                isKeyInjectLoading = false,
                isKeyInjectInProgress = false,
                isKeyInjectSuccessful = false,
                isKeyInjectError = false,
                isCheckParamLoading = false,
                isCheckParamUpdateInProgress = false,
                isCheckParamUpdateSuccessful = false,
                isCheckParamUpdateError = false,
                terminalParams = null,
                error = null
        ),
        object : StateReducer<State, Request> {
            /**
             * Pure fold of one request into a new State. Every branch returns a copy, so fields a
             * branch does not name keep their previous values. Ignored is not logged because the
             * result-mapping streams emit it for every non-success result and after every Done
             * press.
             */
            override fun apply(state: State, request: Request): State {
                if (request != Request.Ignored) {
                    logger.log("HipsUiParameterUpdateInteractor", "New request: $request")
                }

                return when (request) {
                    is Request.Setup -> {
                        // The stored bundle only matters for its cashierToken, which the config
                        // and update streams read back from State.
                        state.copy(paramUpdateBundle = request.paramUpdateBundle)
                    }
                    is Request.DeviceFound -> {
                        // The stored device is what the config, injection and update streams call;
                        // while it is null, each of them emits a Failure instead.
                        state.copy(currentTerminalDevice = request.currenTerminalDevice)
                    }
                    is Request.OnConfigResult -> {
                        val configResult = request.configResult

                        when (configResult) {
                            is ConfigResult.Initializing -> {
                                // Starting config clears the injection and check-param results,
                                // but leaves those phases' boolean flags as they were.
                                state.copy(
                                        configResult = configResult,
                                        injectKeyResult = null,
                                        checkParamResult = null,
                                        isConfigLoading = true,
                                        isConfigInProgress = false,
                                        isConfigSuccessful = false,
                                        isConfigError = false
                                )
                            }
                            is ConfigResult.InProgress -> {
                                state.copy(
                                        configResult = configResult,
                                        isConfigLoading = false,
                                        isConfigInProgress = true,
                                        isConfigSuccessful = false,
                                        isConfigError = false
                                )
                            }
                            is ConfigResult.Success -> {
                                // terminalParams saved here is required later by the update step,
                                // which fails with "Terminal params missing" if config never
                                // succeeded.
                                state.copy(
                                        configResult = configResult,
                                        isConfigLoading = false,
                                        isConfigInProgress = false,
                                        isConfigSuccessful = true,
                                        isConfigError = false,
                                        terminalParams = configResult.terminalParams
                                )
                            }
                            is ConfigResult.Failure -> {
                                // Only the error and config flags change; isFlowComplete is
                                // untouched, so a later Done press still emits CancelUpdate unless
                                // FinalizeCheckParams has already run.
                                state.copy(
                                        configResult = configResult,
                                        isConfigLoading = false,
                                        isConfigInProgress = false,
                                        isConfigSuccessful = false,
                                        isConfigError = true,
                                        error = configResult.error
                                )
                            }
                            else -> {
                                // Any other ConfigResult subtype only replaces the stored result;
                                // all config flags stay as they were.
                                state.copy(configResult = configResult)
                            }
                        }
                    }
                    is Request.OnInjectionResult -> {
                        val injectKeyResult = request.injectKeyResult

                        when (injectKeyResult) {
                            is InjectKeyResult.Initializing -> {
                                // Mirrors config Initializing: clears the other two phases'
                                // results (here config and check-param), not their flags.
                                state.copy(
                                        configResult = null,
                                        injectKeyResult = injectKeyResult,
                                        checkParamResult = null,
                                        isKeyInjectLoading = true,
                                        isKeyInjectInProgress = false,
                                        isKeyInjectSuccessful = false,
                                        isKeyInjectError = false
                                )
                            }
                            is InjectKeyResult.InProgress -> {
                                state.copy(
                                        injectKeyResult = injectKeyResult,
                                        isKeyInjectLoading = false,
                                        isKeyInjectInProgress = true,
                                        isKeyInjectSuccessful = false,
                                        isKeyInjectError = false
                                )
                            }
                            is InjectKeyResult.InjectionSuccess -> {
                                state.copy(
                                        injectKeyResult = injectKeyResult,
                                        isKeyInjectLoading = false,
                                        isKeyInjectInProgress = false,
                                        isKeyInjectSuccessful = true,
                                        isKeyInjectError = false
                                )
                            }
                            is InjectKeyResult.Failure -> {
                                // The failure's error overwrites any earlier error in State; only
                                // the most recent one is kept.
                                state.copy(
                                        injectKeyResult = injectKeyResult,
                                        isKeyInjectLoading = false,
                                        isKeyInjectInProgress = false,
                                        isKeyInjectSuccessful = false,
                                        isKeyInjectError = true,
                                        error = injectKeyResult.error
                                )
                            }
                            else -> {
                                state.copy(injectKeyResult = injectKeyResult)
                            }
                        }
                    }
                    is Request.OnCheckParamResult -> {
                        val checkParamResult = request.checkParamResult
                        when (checkParamResult) {
                            is CheckParamResult.Initializing -> {
                                // Clears the config and injection results. terminalParams
                                // survives, because the update stream already read it before this
                                // result arrived.
                                state.copy(
                                        configResult = null,
                                        injectKeyResult = null,
                                        checkParamResult = checkParamResult,
                                        isCheckParamLoading = true,
                                        isCheckParamUpdateInProgress = false,
                                        isCheckParamUpdateSuccessful = false,
                                        isCheckParamUpdateError = false
                                )
                            }
                            is CheckParamResult.InProgress -> {
                                state.copy(
                                        checkParamResult = checkParamResult,
                                        isCheckParamLoading = false,
                                        isCheckParamUpdateInProgress = true,
                                        isCheckParamUpdateSuccessful = false,
                                        isCheckParamUpdateError = false
                                )
                            }
                            is CheckParamResult.Success -> {
                                state.copy(
                                        checkParamResult = checkParamResult,
                                        isCheckParamLoading = false,
                                        isCheckParamUpdateInProgress = false,
                                        isCheckParamUpdateSuccessful = true,
                                        isCheckParamUpdateError = false
                                )
                            }
                            is CheckParamResult.Failure -> {
                                // Stores the error without touching isFlowComplete, which stays
                                // false unless an earlier successful run set it.
                                state.copy(
                                        checkParamResult = checkParamResult,
                                        isCheckParamLoading = false,
                                        isCheckParamUpdateInProgress = false,
                                        isCheckParamUpdateSuccessful = false,
                                        isCheckParamUpdateError = true,
                                        error = checkParamResult.error
                                )
                            }
                            else -> {
                                state.copy(
                                        checkParamResult = checkParamResult
                                )
                            }
                        }
                    }
                    is Request.FinalizeCheckParams -> {
                        // The only place isFlowComplete becomes true; the Done handler reads it to
                        // choose between success and cancel.
                        state.copy(isFlowComplete = true)
                    }
                    is Request.Failure -> {
                        // A Failure also resets isFlowComplete to false, so a Failure after
                        // FinalizeCheckParams turns a later Done press into CancelUpdate.
                        state.copy(isFlowComplete = false, error = request.error)
                    }
                    else -> {
                        // Covers Ignored, DeviceNotFound, StartTerminalConfig, StartKeyInjection,
                        // StartParamUpdate and DoneBtnPressed; none of them changes State, so
                        // DeviceNotFound records no error.
                        state
                    }
                }
            }
        }
) {

    // switchMap drops an earlier device lookup if a new Setup arrives, so only the latest Setup
    // produces DeviceFound or DeviceNotFound.
    private val setupObservable =
            requestObservable.ofType(Request.Setup::class.java).switchMap {
                hipsCore.getDefaultDevice()
            }.map { configResult ->
                when (configResult) {
                    is DeviceStoreResult.DefaultDevice -> {
                        Request.DeviceFound(configResult.defaultTerminal)
                    }
                    is DeviceStoreResult.DefaultDeviceNotFound -> {
                        Request.DeviceNotFound
                    }
                    else -> {
                        // Any other store result is turned into Ignored so the stream still yields
                        // a Request.
                        Request.Ignored
                    }
                }
            }

    // Runs on DeviceFound. It takes one State snapshot, then fetches the config for the stored
    // device, or emits a Failure if that device is null.
    private val terminalConfigObservable = requestObservable
            .ofType(Request.DeviceFound::class.java)
            .switchMap {
                // take(1) reads the current State once instead of following later changes; the
                // outer switchMap cancels a pending snapshot or config call when another
                // DeviceFound arrives.
                stateObservable.take(1)
            }
            .switchMap { state ->
                state.currentTerminalDevice?.let { terminal ->
                    logger.log(logTag, "getTerminalConfig with delay")
                    // Waits 500 ms before asking for the config, with forceParamUpdateCheck set.
                    // Each later step waits another 500 ms, so a clean run spends at least 1500 ms
                    // in these delays.
                    Observable.just(Unit)
                            .delay(500, TimeUnit.MILLISECONDS)
                            .switchMap {
                                logger.log(logTag, "getTerminalConfig delayed")
                                terminal.getTerminalConfig(
                                        forceParamUpdateCheck = true,
                                        cashierToken = state.paramUpdateBundle.cashierToken)
                                        .map<Request> {
                                            // Every ConfigResult the terminal streams back,
                                            // including intermediate ones, becomes its own
                                            // OnConfigResult for the reducer and the next stream.
                                            Request.OnConfigResult(configResult = it)
                                        }
                            }
                } ?: Observable.just<Request>(Request.Failure(
                        HipsException(HipsDeclineErrorCode.TECHNICAL_ERROR,
                                "Terminal params missing")
                )
                )

            }

    // Only ConfigResult.Success advances to key injection. For example, the sequence Initializing,
    // InProgress, Success emits Ignored, Ignored, StartKeyInjection.
    private val terminalConfigResultObservable = requestObservable
            .ofType(Request.OnConfigResult::class.java)
            .map { request ->
                if (request.configResult is ConfigResult.Success) {
                    Request.StartKeyInjection
                } else {
                    Request.Ignored
                }
            }


    // Same snapshot-then-call shape as the config stream: one State read, a 500 ms delay, then the
    // injection flow on the stored device.
    private val injectKeyObservable = requestObservable
            .ofType(Request.StartKeyInjection::class.java)
            .switchMap {
                stateObservable.take(1)
            }
            .switchMap { state ->
                state.currentTerminalDevice?.let { terminal ->
                    Observable.just(Unit)
                            .delay(500, TimeUnit.MILLISECONDS)
                            .switchMap {
                                // Each InjectKeyResult emitted by the flow is wrapped as
                                // OnInjectionResult, so the reducer sees every stage.
                                terminal.startInjectKeyFlow().map {
                                    Request.OnInjectionResult(injectKeyResult = it)
                                }
                            }
                } ?: Observable.just<Request>(Request.Failure(
                        HipsException(
                                HipsDeclineErrorCode.TECHNICAL_ERROR,
                                "Terminal params missing"
                        )
                )
                )
            }

    // Only InjectionSuccess starts the update step; Failure and intermediate results map to
    // Ignored and end the chain here.
    private val injectKeyResultObservable = requestObservable
            .ofType(Request.OnInjectionResult::class.java)
            .map { request ->
                if (request.injectKeyResult is InjectKeyResult.InjectionSuccess) {
                    Request.StartParamUpdate
                } else {
                    Request.Ignored
                }
            }

    // Checks two preconditions in order before updating: a device must be stored, then
    // terminalParams, which only a successful config step provides.
    private val checkParamObservable = requestObservable
            .ofType(Request.StartParamUpdate::class.java)
            .switchMap {
                stateObservable.take(1)
            }
            .switchMap { state ->
                when {
                    // A missing device is reported as "Terminal missing", which differs from the
                    // message the config and injection streams use for the same case.
                    state.currentTerminalDevice == null -> {
                        Observable.just<Request>(
                                Request.Failure(
                                        HipsException(
                                                HipsDeclineErrorCode.TECHNICAL_ERROR,
                                                "Terminal missing"
                                        )
                                )
                        )
                    }
                    // Reached when the device exists but config never succeeded; the reducer then
                    // records the error and clears isFlowComplete.
                    state.terminalParams == null -> {
                        Observable.just<Request>(Request.Failure(
                                HipsException(HipsDeclineErrorCode.TECHNICAL_ERROR,
                                        "Terminal params missing")
                        )
                        )
                    }
                    else -> {
                        Observable.just(Unit)
                                .delay(500, TimeUnit.MILLISECONDS)
                                .switchMap {
                                    // Builds the update bundle from the saved config rather than
                                    // the Setup bundle. Firmware comes from
                                    // softwareInfo.osVersion, the MPI version from
                                    // softwareInfo.mpiVersion and the PED config from
                                    // terminalParams; only cashierToken comes from the Setup
                                    // bundle.
                                    state.currentTerminalDevice.startSoftwareUpdateFlow(
                                            ParamUpdateBundle(
                                                    firmwareVersion = state.terminalParams.softwareInfo.osVersion,
                                                    mpiVersion = state.terminalParams.softwareInfo.mpiVersion,
                                                    pedConfig = state.terminalParams.pedConfig,
                                                    cashierToken = state.paramUpdateBundle.cashierToken
                                            )
                                    ).map { result ->
                                        Request.OnCheckParamResult(checkParamResult = result)
                                    }
                                }
                    }
                }
            }

    // Only CheckParamResult.Success emits FinalizeCheckParams, which marks the whole flow
    // complete.
    private val checkParamResultObservable = requestObservable
            .ofType(Request.OnCheckParamResult::class.java)
            .map { request ->
                if (request.checkParamResult is CheckParamResult.Success) {
                    Request.FinalizeCheckParams
                } else {
                    Request.Ignored
                }
            }

    // Reacts to Done by reading State once. A completed flow publishes ParamsUpdateSuccessful,
    // whose isSuccessful is true in that branch. Any other state, including one still in progress,
    // publishes CancelUpdate. The result is then mapped to Ignored so this stream fits the merged
    // Request type.
    private val donePressedObservable = requestObservable
            .ofType(Request.DoneBtnPressed::class.java)
            .switchMap {
                stateObservable.take(1)
            }.doOnNext { state ->
                if (state.isFlowComplete) {
                    publishEvent(Event.ParamsUpdateSuccessful(
                            isSuccessful = state.isFlowComplete
                    )
                    )
                } else {
                    publishEvent(Event.CancelUpdate
                    )
                }
            }.map { Request.Ignored }


    // Runs all eight streams as one Request stream. With RxJava merge, an error from any of them
    // ends the merged stream, and with it every other step.
    private val allSideEffects: Observable<Request> =
            Observable.mergeArray(
                    setupObservable,
                    terminalConfigObservable,
                    terminalConfigResultObservable,
                    injectKeyObservable,
                    injectKeyResultObservable,
                    checkParamObservable,
                    checkParamResultObservable,
                    donePressedObservable
            )

    // Hands the merged side effects to the base class; the chain advances only if the Requests
    // they emit reach the reducer and these same streams again.
    override fun subscribe(): Disposable {
        return publish(allSideEffects)
    }

    companion object {
        /**
         * Used only by the config stream's log lines; the reducer logs under a literal tag.
         */
        val logTag: String = HipsUiParameterUpdateInteractor::class.java.simpleName
    }

    // Holds the results and flags of three phases: config, key injection and check-param. The
    // reducer sets exactly one of a phase's four flags for that phase's Initializing, InProgress,
    // Success and Failure results. Other result subtypes leave the flags unchanged.
    data class State(
            val configResult: ConfigResult?,
            val injectKeyResult: InjectKeyResult?,
            val checkParamResult: CheckParamResult?,
            val connectionResult: ConnectionResult,
            val paramUpdateBundle: ParamUpdateBundle,
            val currentTerminalDevice: TerminalDevice?,
            val isFlowComplete: Boolean,
            val isConfigLoading: Boolean,
            val isConfigInProgress: Boolean,
            val isConfigSuccessful: Boolean,
            val isConfigError: Boolean,
            val isKeyInjectLoading: Boolean,
            val isKeyInjectInProgress: Boolean,
            val isKeyInjectSuccessful: Boolean,
            val isKeyInjectError: Boolean,
            val isCheckParamLoading: Boolean,
            val isCheckParamUpdateInProgress: Boolean,
            val isCheckParamUpdateSuccessful: Boolean,
            val isCheckParamUpdateError: Boolean,
            val terminalParams: TerminalParams?,
            val error: HipsException?
    )

    // Requests come both from the dialog (Setup, DoneBtnPressed) and from the side-effect streams
    // that report terminal results and start the next step.
    sealed class Request {
        /**
         * Emitted whenever a stream has nothing to advance; the reducer returns State unchanged
         * and does not log it.
         */
        internal object Ignored : Request()
        internal data class Setup(val paramUpdateBundle: ParamUpdateBundle) : Request()
        internal object StartTerminalConfig : Request()
        internal object StartKeyInjection : Request()
        internal object StartParamUpdate : Request()
        internal object DoneBtnPressed : Request()
        /**
         * The field name is kept exactly as the reducer reads it.
         */
        internal data class DeviceFound(val currenTerminalDevice: TerminalDevice) : Request()
        internal object DeviceNotFound : Request()
        internal data class OnConfigResult(val configResult: ConfigResult) : Request()
        internal data class OnInjectionResult(val injectKeyResult: InjectKeyResult) : Request()
        internal data class OnCheckParamResult(val checkParamResult: CheckParamResult) : Request()
        /**
         * Emitted when a device or config precondition is missing; it carries the error into
         * State.
         */
        internal data class Failure(val error: HipsException) : Request()
        internal object FinalizeCheckParams : Request()
    }

    // One-shot outputs for the dialog, published only by the Done handler.
    sealed class Event {
        internal data class ParamsUpdateSuccessful(val isSuccessful: Boolean) : Event()
        /**
         * Published for every Done press made while isFlowComplete is false, including presses
         * made mid-flow or after a Failure.
         */
        internal object CancelUpdate : Event()
    }
}
