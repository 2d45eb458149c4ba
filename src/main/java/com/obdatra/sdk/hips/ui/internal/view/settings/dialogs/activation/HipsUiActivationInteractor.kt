/*
 * Drives a terminal activation screen as one reducer plus a set of Rx side-effect streams. A Setup
 * request looks up the stored terminal. Once DeviceFound arrives, the streams run activation,
 * terminal config, key injection and then the param update, in that order. Each step starts from a
 * Start request that the previous step's success result produces, and each waits 500 ms before
 * calling the device. The device results come back as OnXResult requests, which the reducer folds
 * into one immutable State. Button presses become one-shot Events for the UI, and the streams that
 * only publish an event feed back Request.Ignored, which the reducer treats as a no-op.
 */
package com.obdatra.sdk.hips.ui.internal.view.settings.dialogs.activation

import com.obdatra.sdk.core.HipsCore
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.model.ActivationBundle
import com.obdatra.sdk.core.internal.model.ConfigResult
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.TerminalDevice
import com.obdatra.sdk.core.internal.model.TerminalParams
import com.obdatra.sdk.core.internal.result.ActivationResult
import com.obdatra.sdk.core.internal.result.CheckParamResult
import com.obdatra.sdk.core.internal.result.ConnectionResult
import com.obdatra.sdk.core.internal.result.InjectKeyResult
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.hips.common.model.HipsSettingsRequest
import com.obdatra.sdk.hips.ui.internal.base.BaseInteractor
import com.obdatra.sdk.hips.ui.internal.reducer.StateReducer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.ofType
import java.util.concurrent.TimeUnit
import com.obdatra.sdk.core.internal.model.ParamUpdateBundle
import com.obdatra.sdk.core.internal.result.DeviceStoreResult
import io.reactivex.functions.Function

/**
 * The base class receives the initial State and the reducer below. In that initial State every
 * step flag is false, no results are set, connectionResult is Idle, the activation code and token
 * are empty, and the ActivationBundle is built from a HipsSettingsRequest(null). schedulerProvider
 * is only passed on to the base class.
 */
internal class HipsUiActivationInteractor(
    private val hipsCore: HipsCore,
    schedulerProvider: SchedulerProvider,
    private val logger: Logger,
) : BaseInteractor<HipsUiActivationInteractor.State, HipsUiActivationInteractor.Request, HipsUiActivationInteractor.Event>(
    State(
        activationResult = null,
        injectKeyResult = null,
        checkParamResult = null,
        configResult = null,
        connectionResult = ConnectionResult.Idle,
        currentTerminalDevice = null,
        isFlowComplete = false,
        isActivationLoading = false,
        isActivationInProgress = false,
        isActivationSuccessful = false,
        isActivationError = false,
        isConfigLoading = false,
        isConfigInProgress = false,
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
        activationCode = "",
        activationToken = "",
        activationBundle = ActivationBundle(HipsSettingsRequest(null), ""),
        terminalParams = null,
        error = null
    ),
    object : StateReducer<State, Request> {
        /**
         * The reducer returns a data-class copy of the current State, so any field a branch
         * doesn't name keeps its value. The branches that touch a step's flag group set all four
         * flags, and the others (CodeReceived and the else cases) leave the group alone. Starting
         * from all false, at most one flag per group is therefore true at any time.
         */
        override fun apply(state: State, request: Request): State = with(state) {
            // Most side-effect streams emit Ignored after handling their input, so Ignored is left
            // out of the log; every other request is logged through its toString.
            if (request !is Request.Ignored) {
                logger.log("HipsUiActivationInteractor", "New request: $request")
            }
            // An Initializing result for any step clears the stored results of the other three
            // steps but not their flags. For example, after config starts, activationResult is
            // null while isActivationSuccessful can still be true. CodeReceived stores the code
            // and token without touching flags, and Complete overwrites the token again. No branch
            // ever resets error to null. Requests without a branch, such as Start requests, button
            // presses and Ignored, return the state unchanged.
            when (request) {
                is Request.Setup -> {
                    // Only the bundle is stored here. The device lookup runs in setupObservable,
                    // which reads the bundle from the request itself rather than from this State.
                    copy(
                        activationBundle = request.activationBundle
                    )
                }

                is Request.DeviceFound -> copy(currentTerminalDevice = request.currenTerminalDevice)
                is Request.OnActivationResult ->
                    when (request.activationResult) {
                        is ActivationResult.Initializing,
                        ->
                            copy(
                                activationResult = request.activationResult,
                                injectKeyResult = null,
                                checkParamResult = null,
                                configResult = null,
                                isActivationLoading = true,
                                isActivationInProgress = false,
                                isActivationSuccessful = false,
                                isActivationError = false,
                            )

                        is ActivationResult.InProgress ->
                            copy(
                                activationResult = request.activationResult,
                                isActivationLoading = false,
                                isActivationInProgress = true,
                                isActivationSuccessful = false,
                                isActivationError = false,
                            )

                        is ActivationResult.CodeReceived ->
                            copy(
                                activationResult = request.activationResult,
                                activationCode = request.activationResult.activationCode,
                                activationToken = request.activationResult.activationToken,
                            )

                        is ActivationResult.Complete ->
                            copy(
                                activationResult = request.activationResult,
                                isActivationLoading = false,
                                isActivationInProgress = false,
                                isActivationSuccessful = true,
                                isActivationError = false,
                                activationToken = request.activationResult.activationToken,
                            )

                        is ActivationResult.Failure ->
                            copy(
                                activationResult = request.activationResult,
                                isActivationLoading = false,
                                isActivationInProgress = false,
                                isActivationSuccessful = false,
                                isActivationError = true,
                                error = request.activationResult.error,
                            )

                        else -> copy(activationResult = request.activationResult)
                    }

                is Request.OnConfigResult -> {
                    // Config Success is the only branch that sets terminalParams, which
                    // CheckParamStarter later requires; no branch clears it once it is set.
                    when (request.configResult) {
                        is ConfigResult.Initializing,
                        ->
                            copy(
                                activationResult = null,
                                injectKeyResult = null,
                                checkParamResult = null,
                                configResult = request.configResult,
                                isConfigLoading = true,
                                isConfigInProgress = false,
                                isConfigSuccessful = false,
                                isConfigError = false,
                            )

                        is ConfigResult.InProgress ->
                            copy(
                                configResult = request.configResult,
                                isConfigLoading = false,
                                isConfigInProgress = true,
                                isConfigSuccessful = false,
                                isConfigError = false,
                            )

                        is ConfigResult.Success ->
                            copy(
                                configResult = request.configResult,
                                isConfigLoading = false,
                                isConfigInProgress = false,
                                isConfigSuccessful = true,
                                isConfigError = false,
                                terminalParams = request.configResult.terminalParams,
                            )

                        is ConfigResult.Failure ->
                            copy(
                                configResult = request.configResult,
                                isConfigLoading = false,
                                isConfigInProgress = false,
                                isConfigSuccessful = false,
                                isConfigError = true,
                                error = request.configResult.error,
                            )

                        else -> copy(configResult = request.configResult)
                    }
                }

                is Request.OnInjectionResult ->
                    when (request.injectKeyResult) {
                        is InjectKeyResult.Initializing,
                        ->
                            copy(
                                activationResult = null,
                                injectKeyResult = request.injectKeyResult,
                                checkParamResult = null,
                                configResult = null,
                                isKeyInjectLoading = true,
                                isKeyInjectInProgress = false,
                                isKeyInjectSuccessful = false,
                                isKeyInjectError = false,
                            )

                        is InjectKeyResult.InProgress ->
                            copy(
                                injectKeyResult = request.injectKeyResult,
                                isKeyInjectLoading = false,
                                isKeyInjectInProgress = true,
                                isKeyInjectSuccessful = false,
                                isKeyInjectError = false,
                            )

                        is InjectKeyResult.InjectionSuccess ->
                            copy(
                                injectKeyResult = request.injectKeyResult,
                                isKeyInjectLoading = false,
                                isKeyInjectInProgress = false,
                                isKeyInjectSuccessful = true,
                                isKeyInjectError = false,
                            )

                        is InjectKeyResult.Failure ->
                            copy(
                                injectKeyResult = request.injectKeyResult,
                                isKeyInjectLoading = false,
                                isKeyInjectInProgress = false,
                                isKeyInjectSuccessful = false,
                                isKeyInjectError = true,
                                error = request.injectKeyResult.error,
                            )

                        else -> copy(injectKeyResult = request.injectKeyResult)
                    }

                is Request.OnCheckParamResult ->
                    when (request.checkParamResult) {
                        is CheckParamResult.Initializing,
                        ->
                            copy(
                                activationResult = null,
                                injectKeyResult = null,
                                checkParamResult = request.checkParamResult,
                                configResult = null,
                                isCheckParamLoading = true,
                                isCheckParamUpdateInProgress = false,
                                isCheckParamUpdateSuccessful = false,
                                isCheckParamUpdateError = false,
                            )

                        is CheckParamResult.InProgress ->
                            copy(
                                checkParamResult = request.checkParamResult,
                                isCheckParamLoading = false,
                                isCheckParamUpdateInProgress = true,
                                isCheckParamUpdateSuccessful = false,
                                isCheckParamUpdateError = false,
                            )

                        is CheckParamResult.Success ->
                            copy(
                                checkParamResult = request.checkParamResult,
                                isCheckParamLoading = false,
                                isCheckParamUpdateInProgress = false,
                                isCheckParamUpdateSuccessful = true,
                                isCheckParamUpdateError = false,
                            )

                        is CheckParamResult.Failure ->
                            copy(
                                checkParamResult = request.checkParamResult,
                                isCheckParamLoading = false,
                                isCheckParamUpdateInProgress = false,
                                isCheckParamUpdateSuccessful = false,
                                isCheckParamUpdateError = true,
                                error = request.checkParamResult.error,
                            )

                        else -> copy(checkParamResult = request.checkParamResult)
                    }

                is Request.FinalizeActivation -> copy(isFlowComplete = true)

                is Request.Failure -> copy(isFlowComplete = false, error = request.error)

                else -> this
            }
        }
    },
) {
    private companion object {
        val tag: String = this::class.java.simpleName
    }

    // One-shot outputs for the UI, sent through publishEvent from the side-effect streams instead
    // of being stored in State.
    sealed class Event {
        /**
         * Sent when the link button is pressed; the URL is a fixed string set in
         * activationLinkObservable.
         */
        data class OpenActivationLink(
            val activationUrl: String,
        ) : Event()

        /**
         * Sent on the done button only when isFlowComplete is true and a non-empty activationToken
         * has been stored.
         */
        data class ActivationSuccessful(
            val activationToken: String,
        ) : Event()

        /**
         * Sent by the done button when the flow hasn't finished, and by the cancel chain once the
         * terminal reports Disconnected.
         */
        object CancelActivation : Event()
    }

    // Immutable snapshot that the reducer replaces on each request. The activation, config, key
    // inject and check param groups each move from Loading to InProgress and then to Successful or
    // Error. terminalParams from a successful config feeds the param update, and activationToken
    // is what the done button hands back.
    data class State(
        val activationResult: ActivationResult?,
        val injectKeyResult: InjectKeyResult?,
        val checkParamResult: CheckParamResult?,
        val configResult: ConfigResult?,
        val connectionResult: ConnectionResult,
        val currentTerminalDevice: TerminalDevice?,
        val isFlowComplete: Boolean,
        val isActivationLoading: Boolean,
        val isActivationInProgress: Boolean,
        val isActivationSuccessful: Boolean,
        val isActivationError: Boolean,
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
        val activationCode: String,
        val activationToken: String,
        val activationBundle: ActivationBundle,
        val terminalParams: TerminalParams?,
        val error: com.obdatra.sdk.core.internal.model.HipsException?,
    )

    // Everything that enters the reducer: UI actions, Start requests that trigger a step's stream,
    // OnXResult wrappers around terminal results, and Ignored as the neutral output of streams
    // with nothing to feed back.
    sealed class Request {
        object Ignored : Request()
        /**
         * Its bundle supplies the deviceAddress used to look up the terminal and the cashierToken
         * passed to the config and param update calls.
         */
        data class Setup(val activationBundle: ActivationBundle) : Request()
        object ActivationLinkPressed : Request()
        object DoneActivationPressed : Request()
        object CancelActivationPressed : Request()
        /**
         * StartTerminalConfig, StartKeyInjection and StartParamUpdate are emitted by the result
         * streams below, each when the step before it succeeds.
         */
        object StartTerminalConfig : Request()
        object StartActivation : Request()
        object StartKeyInjection : Request()
        object StartParamUpdate : Request()

        /**
         * Emitted by SetupMapper; the reducer stores the device, and activationObservable starts
         * the activation from it.
         */
        data class DeviceFound(
            val currenTerminalDevice: TerminalDevice,
        ) : Request()

        object DeviceNotFound : Request()

        data class ConnectionWithTerminalFailed(
            val errorResult: ConnectionResult,
        ) : Request()

        /**
         * Wraps each ActivationResult the terminal emits, so that both the reducer and
         * activationResultObservable see it.
         */
        data class OnActivationResult(
            val activationResult: ActivationResult,
        ) : Request()

        data class OnConfigResult(
            val configResult: ConfigResult,
        ) : Request()

        data class OnInjectionResult(
            val injectKeyResult: InjectKeyResult,
        ) : Request()

        data class OnCheckParamResult(
            val checkParamResult: CheckParamResult,
        ) : Request()

        /**
         * Emitted by a Starter when the device or terminalParams are not set. The reducer records
         * the error and sets isFlowComplete to false, leaving the step flags untouched.
         */
        data class Failure(
            val error: HipsException,
        ) : Request()

        /**
         * Emitted after a successful param update; setting isFlowComplete here is what lets the
         * done button report success.
         */
        object FinalizeActivation : Request()
    }

    // getDevice is asked for the bundle's deviceAddress, and SetupMapper turns the store result
    // into DeviceFound, DeviceNotFound or Ignored. Because of switchMap, a newer Setup drops any
    // device lookup still pending.
    private val setupObservable: Observable<Request> =
        requestObservable
            .ofType<Request.Setup>()
            .switchMap { action -> hipsCore.getDevice(action.activationBundle.deviceAddress) }
            .map(SetupMapper.instance)

    // Takes one State from stateObservable, so ActivationStarter works from that snapshot. If its
    // currentTerminalDevice is still null, the step yields a Failure instead of calling the
    // terminal. A second DeviceFound switches away from, and so disposes, the running activation.
    val activationObservable: Observable<Request> =
        requestObservable
            .ofType<Request.DeviceFound>()
            .switchMap { stateObservable.take(1) }
            .switchMap(ActivationStarter())

    // Each finished step triggers the next one of the activation flow.
    private val activationResultObservable: Observable<Request> =
        requestObservable
            .ofType<Request.OnActivationResult>()
            .map { result ->
                when (result.activationResult) {
                    is ActivationResult.Complete -> Request.StartTerminalConfig
                    else -> Request.Ignored
                }
            }

    // The outer switchMap means a new StartTerminalConfig cancels any pending delay or config
    // call. The cancel stream below relies on this same rule. Without a device, this stream emits
    // a Failure at once.
    private val terminalConfigObservable: Observable<Request> =
        requestObservable
            .ofType<Request.StartTerminalConfig>()
            .switchMap { stateObservable.take(1) }
            .switchMap { state ->
                val terminalDevice = state.currentTerminalDevice ?: return@switchMap Observable.just(
                    Request.Failure(
                        HipsException(
                            HipsDeclineErrorCode.TECHNICAL_ERROR,
                            "Terminal missing",
                        ),
                    ),
                )

                logger.log(tag, "getTerminalConfig with delay")
                // delay without a scheduler argument waits on RxJava's computation scheduler, so
                // getTerminalConfig is called on that thread 500 ms after the request.
                Observable.just(Unit)
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .switchMap {
                        // Passes true as forceParamUpdateCheck and the cashierToken from the
                        // bundle stored by Setup. Every ConfigResult the device emits is wrapped
                        // in OnConfigResult for the reducer and for
                        // terminalConfigResultObservable.
                        terminalDevice.getTerminalConfig(true, state.activationBundle.hipsSettingsRequest.cashierToken)
                            .map<Request> { configResult -> Request.OnConfigResult(configResult) }
                    }
            }

    // Only a config Success moves on, and it starts key injection rather than the param update.
    // Every other config result maps to Ignored, so the chain waits for the next result.
    private val terminalConfigResultObservable: Observable<Request> =
        requestObservable
            .ofType<Request.OnConfigResult>()
            .map { result ->
                when (result.configResult) {
                    is ConfigResult.Success -> Request.StartKeyInjection
                    else -> Request.Ignored
                }
            }

    // Runs the param update once key injection succeeds. It works from a State snapshot that must
    // hold both the device and terminalParams, which CheckParamStarter checks.
    private val checkParamObservable: Observable<Request> =
        requestObservable
            .ofType<Request.StartParamUpdate>()
            .switchMap { stateObservable.take(1) }
            .switchMap(CheckParamStarter())

    // A successful param update ends the chain with FinalizeActivation, which sets isFlowComplete.
    private val checkParamResultObservable: Observable<Request> =
        requestObservable
            .ofType<Request.OnCheckParamResult>()
            .map { result ->
                when (result.checkParamResult) {
                    is CheckParamResult.Success -> Request.FinalizeActivation
                    else -> Request.Ignored
                }
            }

    // Runs key injection after a config Success, through InjectKeyStarter and the same 500 ms
    // delay the other steps use.
    private val injectKeyObservable: Observable<Request> =
        requestObservable
            .ofType<Request.StartKeyInjection>()
            .switchMap { stateObservable.take(1) }
            .switchMap(InjectKeyStarter())

    // InjectionSuccess leads on to StartParamUpdate; any other injection result, including
    // Failure, stops the chain here.
    private val injectKeyResultObservable: Observable<Request> =
        requestObservable
            .ofType<Request.OnInjectionResult>()
            .map { result ->
                when (result.injectKeyResult) {
                    is InjectKeyResult.InjectionSuccess -> Request.StartParamUpdate
                    else -> Request.Ignored
                }
            }

    // Publishes the link event as a side effect and feeds back Ignored, so the press itself never
    // changes State.
    private val activationLinkObservable =
        requestObservable
            .ofType<Request.ActivationLinkPressed>()
            .doOnNext { publishEvent(Event.OpenActivationLink("https://activate.terminal.example")) }
            .map { Request.Ignored }

    // Decides on the snapshot taken at the press: only a finished flow with a stored token counts
    // as success. For example, isFlowComplete true with an empty activationToken still sends
    // CancelActivation, and so does any press before FinalizeActivation.
    private val activationDonePressedObservable =
        requestObservable
            .ofType<Request.DoneActivationPressed>()
            .switchMap { stateObservable.take(1) }
            .doOnNext { state ->
                if (state.isFlowComplete && state.activationToken.isNotEmpty()) {
                    publishEvent(Event.ActivationSuccessful(state.activationToken))
                } else {
                    publishEvent(Event.CancelActivation)
                }
            }
            .map { Request.Ignored }

    // Cancel needs a device to disconnect from. If none is stored, a Failure goes to the reducer
    // and no CancelActivation event is sent.
    private val cancelButtonObservable =
        requestObservable
            .ofType<Request.CancelActivationPressed>()
            .switchMap { stateObservable.take(1) }
            .switchMap { state: State ->
                val terminalDevice = state.currentTerminalDevice ?: return@switchMap Observable.just(
                    Request.Failure(
                        HipsException(
                            HipsDeclineErrorCode.TECHNICAL_ERROR,
                            "Terminal missing",
                        ),
                    ),
                )

                // The same switchMap rule applies here: a second cancel press within 500 ms
                // replaces the pending call. The disconnect's outcome is discarded as Ignored
                // and does not change state.
                Observable.just(Unit)
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .switchMap {
                        // CancelButtonStarter receives this interactor so that the mapper at the
                        // end of the cancel chain can reach publishEvent.
                        CancelButtonStarter(this@HipsUiActivationInteractor).apply(terminalDevice)
                    }
            }

    // Merges all step and button streams into one, so every Request they emit leaves through this
    // single stream.
    private val allSideEffects: Observable<Request> =
        Observable.mergeArray(
            setupObservable,
            activationObservable,
            activationResultObservable,
            terminalConfigObservable,
            terminalConfigResultObservable,
            injectKeyObservable,
            injectKeyResultObservable,
            checkParamObservable,
            checkParamResultObservable,
            activationLinkObservable,
            activationDonePressedObservable,
            cancelButtonObservable,
        )

    // Hands the merged side effects to the base class's publish. The step chain relies on the
    // Requests emitted here reaching requestObservable and the reducer again, so that each result
    // can trigger the next Start.
    override fun subscribe(): Disposable = publish(allSideEffects)


    // Maps a DeviceStoreResult to a request: DefaultDevice becomes DeviceFound with its
    // defaultTerminal, DefaultDeviceNotFound becomes DeviceNotFound, and any other result becomes
    // Ignored. It holds no state, so one shared instance serves every Setup.
    private class SetupMapper : Function<DeviceStoreResult, Request> {
        override fun apply(t: DeviceStoreResult): Request {
            return when (t) {
                is DeviceStoreResult.DefaultDevice -> Request.DeviceFound(t.defaultTerminal)
                is DeviceStoreResult.DefaultDeviceNotFound -> Request.DeviceNotFound
                else -> Request.Ignored
            }
        }

        companion object {
            val instance = SetupMapper()
        }
    }

    private class ActivationLinkMapper : Function<Request.ActivationLinkPressed, Request> {
        override fun apply(t: Request.ActivationLinkPressed): Request = Request.Ignored

        companion object {
            val instance = ActivationLinkMapper()
        }
    }

    private class ActivationDonePressedMapper : Function<State, Request> {
        override fun apply(t: State): Request = Request.Ignored

        companion object {
            val instance = ActivationDonePressedMapper()
        }
    }

    // First link of the cancel chain: it switches Observable.just(Unit) into CancelDisconnectFlow.
    // CancelDisconnectFlow keeps a reference back to this object, which is how the mapper reaches
    // interactor.
    private class CancelButtonStarter(
        val interactor: HipsUiActivationInteractor,
    ) : Function<TerminalDevice, Observable<out Request>> {
        override fun apply(t: TerminalDevice): Observable<out Request> {
            return Observable.just(Unit)
                .switchMap(CancelDisconnectFlow(this, t))
        }
    }

    // Calls disconnect on the device and maps every ConnectionResult it emits through
    // CancelDisconnectMapper, so one disconnect can yield several Ignored requests.
    private class CancelDisconnectFlow(
        val parent: CancelButtonStarter,
        private val device: TerminalDevice,
    ) : Function<Unit, Observable<Request>> {
        override fun apply(t: Unit): Observable<Request> {
            return device.disconnect()
                .map(CancelDisconnectMapper(this))
        }
    }

    private class CancelDisconnectMapper(
        private val parent: CancelDisconnectFlow,
    ) : Function<ConnectionResult, Request> {
        /**
         * Reaches the interactor through parent.parent to publish the event. Whatever the result,
         * it returns Ignored, so the cancel path never changes State.
         */
        override fun apply(t: ConnectionResult): Request {
            // The activation is only cancelled once the terminal has actually disconnected
            if (t is ConnectionResult.Disconnected) {
                parent.parent.interactor.publishEvent(Event.CancelActivation)
            }
            return Request.Ignored
        }
    }

    // Guards the activation step. Without a device it returns a single Failure; otherwise it waits
    // 500 ms and switches into ActivationFlow with the same State snapshot.
    private class ActivationStarter : Function<State, Observable<out Request>> {
        override fun apply(t: State): Observable<out Request> {
            val terminal = t.currentTerminalDevice
            return if (terminal == null) {
                Observable.just(
                    Request.Failure(
                        error = HipsException(
                            hipsDeclineErrorCode = HipsDeclineErrorCode.TECHNICAL_ERROR,
                            errorMessage = "Terminal missing"
                        )
                    )
                )
            } else {
                Observable.just(Unit).delay(500L, TimeUnit.MILLISECONDS)
                    .switchMap(ActivationFlow(terminal, t))
            }
        }
    }

    // Holds the device and the State captured at start, so the activation uses the bundle as it
    // was then, even if a later Setup replaces it.
    private class ActivationFlow(
        private val device: TerminalDevice,
        private val state: State,
    ) : Function<Unit, Observable<Request>> {
        override fun apply(t: Unit): Observable<Request> {
            // Every ActivationResult from startActivationFlow, from Initializing to Complete or
            // Failure, is wrapped by ActivationResultMapper and passes through the reducer.
            return device.startActivationFlow(state.activationBundle)
                .map(ActivationResultMapper.instance)
        }
    }

    // Stateless wrapper into OnActivationResult, shared through instance.
    private class ActivationResultMapper : Function<ActivationResult, Request> {
        override fun apply(t: ActivationResult): Request {
            return Request.OnActivationResult(t)
        }

        companion object {
            val instance = ActivationResultMapper()
        }
    }

    private class ActivationResultFilter : Function<Request.OnActivationResult, Request> {
        override fun apply(t: Request.OnActivationResult): Request {
            return when (t.activationResult) {
                is ActivationResult.Complete -> Request.StartTerminalConfig
                else -> Request.Ignored
            }
        }
    }

    private class TerminalConfigStarter(
        val interactor: HipsUiActivationInteractor,
    ) : Function<State, Observable<out Request>> {
        override fun apply(t: State): Observable<out Request> {
            val terminal = t.currentTerminalDevice
            return if (terminal == null) {
                Observable.just(
                    Request.Failure(
                        error = HipsException(
                            hipsDeclineErrorCode = HipsDeclineErrorCode.TECHNICAL_ERROR,
                            errorMessage = "Terminal missing"
                        )
                    )
                )
            } else {
                Observable.just(Unit).delay(500L, TimeUnit.MILLISECONDS)
                    .switchMap(TerminalConfigFlow(this, terminal, t))
            }
        }
    }

    private class TerminalConfigFlow(
        private val parent: TerminalConfigStarter,
        private val device: TerminalDevice,
        private val state: State,
    ) : Function<Unit, Observable<Request>> {
        override fun apply(t: Unit): Observable<Request> {
            parent.interactor.logger.log(tag, "getTerminalConfig delayed")
            return device.getTerminalConfig(
                forceParamUpdateCheck = true,
                cashierToken = state.activationBundle.hipsSettingsRequest.cashierToken
            )
                .map(TerminalConfigResultMapper.instance)
        }
    }

    private class TerminalConfigResultMapper : Function<ConfigResult, Request> {
        override fun apply(t: ConfigResult): Request {
            return Request.OnConfigResult(t)
        }

        companion object {
            val instance = TerminalConfigResultMapper()
        }
    }

    private class TerminalConfigResultFilter : Function<Request.OnConfigResult, Request> {
        override fun apply(t: Request.OnConfigResult): Request {
            return when (t.configResult) {
                is ConfigResult.Success -> Request.StartParamUpdate
                else -> Request.Ignored
            }
        }
    }

    // Checks both preconditions of the param update, in order. A missing device fails first with
    // Terminal missing, then missing terminalParams fails with Terminal params not found. Only
    // when both are set does it delay 500 ms and start CheckParamFlow.
    private class CheckParamStarter : Function<State, Observable<out Request>> {
        override fun apply(t: State): Observable<out Request> {
            return if (t.currentTerminalDevice == null) {
                Observable.just(
                    Request.Failure(
                        error = HipsException(
                            hipsDeclineErrorCode = HipsDeclineErrorCode.TECHNICAL_ERROR,
                            errorMessage = "Terminal missing"
                        )
                    )
                )
            } else if (t.terminalParams == null) {
                Observable.just(
                    Request.Failure(
                        error = HipsException(
                            hipsDeclineErrorCode = HipsDeclineErrorCode.TECHNICAL_ERROR,
                            errorMessage = "Terminal params not found"
                        )
                    )
                )
            } else {
                Observable.just(Unit).delay(500L, TimeUnit.MILLISECONDS)
                    .switchMap(CheckParamFlow(t))
            }
        }
    }

    // Uses the same State that CheckParamStarter checked, where currentTerminalDevice and
    // terminalParams were both non-null; the !! uses below rely on that check.
    private class CheckParamFlow(
        private val state: State,
    ) : Function<Unit, Observable<Request>> {
        override fun apply(t: Unit): Observable<Request> {
            // Builds the ParamUpdateBundle from the data saved by config Success: osVersion
            // becomes firmwareVersion, and mpiVersion comes from the same software info. pedConfig
            // and the bundle's cashierToken are added, and each CheckParamResult is wrapped for
            // the reducer.
            return state.currentTerminalDevice!!.startSoftwareUpdateFlow(
                ParamUpdateBundle(
                    firmwareVersion = state.terminalParams!!.softwareInfo.osVersion,
                    mpiVersion = state.terminalParams!!.softwareInfo.mpiVersion,
                    pedConfig = state.terminalParams!!.pedConfig,
                    cashierToken = state.activationBundle.hipsSettingsRequest.cashierToken
                )
            ).map(CheckParamResultMapper.instance)
        }
    }

    // Stateless wrapper into OnCheckParamResult, shared through instance.
    private class CheckParamResultMapper : Function<CheckParamResult, Request> {
        override fun apply(t: CheckParamResult): Request {
            return Request.OnCheckParamResult(t)
        }

        companion object {
            val instance = CheckParamResultMapper()
        }
    }

    private class CheckParamResultFilter : Function<Request.OnCheckParamResult, Request> {
        override fun apply(t: Request.OnCheckParamResult): Request {
            return when (t.checkParamResult) {
                is CheckParamResult.Success -> Request.StartKeyInjection
                else -> Request.Ignored
            }
        }
    }

    // Key injection needs only the device. With one present, it delays 500 ms before running
    // InjectKeyFlow; otherwise it emits a Failure.
    private class InjectKeyStarter : Function<State, Observable<out Request>> {
        override fun apply(t: State): Observable<out Request> {
            return if (t.currentTerminalDevice == null) {
                Observable.just(
                    Request.Failure(
                        error = HipsException(
                            hipsDeclineErrorCode = HipsDeclineErrorCode.TECHNICAL_ERROR,
                            errorMessage = "Terminal missing"
                        )
                    )
                )
            } else {
                Observable.just(Unit).delay(500L, TimeUnit.MILLISECONDS)
                    .switchMap(InjectKeyFlow(t))
            }
        }
    }

    // Uses the State that InjectKeyStarter checked, so currentTerminalDevice is non-null here.
    private class InjectKeyFlow(
        private val state: State,
    ) : Function<Unit, Observable<Request>> {
        override fun apply(t: Unit): Observable<Request> {
            // Each InjectKeyResult from the device is wrapped in OnInjectionResult for the reducer
            // and for injectKeyResultObservable.
            return state.currentTerminalDevice!!.startInjectKeyFlow(true)
                .map(InjectKeyResultMapper.instance)
        }
    }

    // Stateless wrapper into OnInjectionResult, shared through instance.
    private class InjectKeyResultMapper : Function<InjectKeyResult, Request> {
        override fun apply(t: InjectKeyResult): Request {
            return Request.OnInjectionResult(t)
        }

        companion object {
            val instance = InjectKeyResultMapper()
        }
    }

    private class InjectKeyResultFilter : Function<Request.OnInjectionResult, Request> {
        override fun apply(t: Request.OnInjectionResult): Request {
            return when (t.injectKeyResult) {
                is InjectKeyResult.InjectionSuccess -> Request.FinalizeActivation
                else -> Request.Ignored
            }
        }
    }
}
