/*
 * Runs the terminal settings screen as a reducer plus side-effect streams. The reducer folds each
 * Request into an immutable State. The streams read the latest State once, call HipsCore or the
 * selected TerminalDevice, or publish one-shot navigation Events. Their Request outputs are merged
 * and handed to publish in subscribe. The main path is Setup, then a default-device lookup that
 * yields StartPreCheck, BluetoothDisabled or DefaultDeviceNotFound; StartPreCheck runs the
 * terminal pre-check, and each result is wrapped as OnPreCheckResult and reduced into State.
 */
package com.obdatra.sdk.hips.ui.internal.view.settings

import android.content.Context
import com.obdatra.sdk.core.HipsCore
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.model.ActivationBundle
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.HipsNetworkError
import com.obdatra.sdk.core.internal.model.ParamUpdateBundle
import com.obdatra.sdk.core.internal.model.PreCheckBundle
import com.obdatra.sdk.core.internal.model.TerminalDevice
import com.obdatra.sdk.core.internal.result.ConnectionResult
import com.obdatra.sdk.core.internal.result.DeviceStoreResult
import com.obdatra.sdk.core.internal.result.HipsUiSettings
import com.obdatra.sdk.core.internal.result.PEDConfig
import com.obdatra.sdk.core.internal.result.PreCheckResult
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.core.internal.types.ChargingStatus
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.hips.common.model.HipsSettingsRequest
import com.obdatra.sdk.hips.ui.R
import com.obdatra.sdk.hips.ui.internal.base.BaseInteractor
import com.obdatra.sdk.hips.ui.internal.reducer.StateReducer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * The reducer object is built inside the constructor call, so it can use only the appContext and
 * logger constructor parameters, not members of the class.
 */
internal class HipsUiSettingsInteractor(
    val hipsCore: HipsCore,
    appContext: Context,
    val schedulerProvider: SchedulerProvider,
    val logger: Logger,
) : BaseInteractor<HipsUiSettingsInteractor.State, HipsUiSettingsInteractor.Request, HipsUiSettingsInteractor.Event>(
    initialState = State(),
    stateReducer = object : StateReducer<State, Request> {
        /**
         * Maps the current State and one Request to the next State without side effects. Requests
         * not matched here, such as button presses, Ignored and PreCheckOfflineSync, fall to the
         * final else and leave the state unchanged.
         */
        override fun apply(state: State, event: Request): State {
            // Logs every request, including the Ignored values that pure side-effect streams emit.
            logger.log(
                "HipsUiSettingsInteractor",
                "New request: $event"
            )
            // Setup clears isTerminalInitialized but keeps the held device and error, so a later
            // StartPreCheck can decide whether the device changed. StartPreCheck clears the error
            // and retry count but leaves terminalSerial for Complete to fill in.
            // DefaultDeviceNotFound and BluetoothDisabled blank the terminal fields to "" rather
            // than the "-" defaults, and BluetoothDisabled also stores a localized error.
            return when (event) {
                is Request.Setup -> state.copy(
                    connectionError = state.connectionError,
                    isPreCheckInProgress = state.isPreCheckInProgress,
                    isTerminalInitialized = false,
                    currentTerminalDevice = state.currentTerminalDevice,
                    hipsUiSettings = event.hipsUiSettings
                )

                is Request.StartPreCheck -> state.copy(
                    connectionError = null,
                    connectionAttempts = 0,
                    terminalName = event.terminalDevice.name,
                    terminalAddress = event.terminalDevice.address,
                    currentTerminalDevice = event.terminalDevice,
                )

                is Request.DefaultDeviceNotFound -> state.copy(
                    terminalName = "",
                    terminalAddress = "",
                    terminalSerial = "",
                    currentTerminalDevice = null,
                )

                is Request.BluetoothDisabled -> state.copy(
                    connectionError = HipsException(
                        HipsDeclineErrorCode.BLUETOOTH_DISABLED,
                        appContext.resources.getString(R.string.hips_sdk_ui_decline_error_bluetooth_disabled)
                    ),
                    terminalName = "",
                    terminalAddress = "",
                    terminalSerial = "",
                    currentTerminalDevice = null,
                )

                is Request.OnPreCheckResult -> {
                    // The inner when does not bind connectionResult to a val, so each branch casts
                    // it again to read retries or error. Connecting does not reset
                    // connectionAttempts, and connection results not matched here only record
                    // preCheckResult, leaving isPreCheckInProgress as it was.
                    when (val preCheckResult = event.preCheckResult) {
                        is PreCheckResult.OnConnectionResult -> when (preCheckResult.connectionResult) {
                            is ConnectionResult.Connecting -> state.copy(
                                preCheckResult = preCheckResult,
                                connectionError = null,
                                isPreCheckInProgress = true,
                            )

                            is ConnectionResult.ConnectionRetry -> state.copy(
                                preCheckResult = preCheckResult,
                                connectionAttempts = (preCheckResult.connectionResult as ConnectionResult.ConnectionRetry).retries,
                                isPreCheckInProgress = true,
                            )

                            is ConnectionResult.ConnectionFailed -> state.copy(
                                preCheckResult = preCheckResult,
                                connectionError = (preCheckResult.connectionResult as ConnectionResult.ConnectionFailed).error,
                                isPreCheckInProgress = false,
                            )

                            is ConnectionResult.Failure -> state.copy(
                                preCheckResult = preCheckResult,
                                connectionError = (preCheckResult.connectionResult as ConnectionResult.Failure).error,
                                isPreCheckInProgress = false,
                            )

                            else -> state.copy(
                                preCheckResult = preCheckResult,
                            )
                        }

                        is PreCheckResult.Complete -> state.copy(
                            preCheckResult = preCheckResult,
                            isTerminalFirmwareAvailable = preCheckResult.terminalSettings.isUpdatesAvailable,
                            isTerminalFirmwareUpToDate = preCheckResult.softwareInfo.isOsVersionValid,
                            isTerminalMpiUpToDate = preCheckResult.softwareInfo.isMpiVersionValid,
                            isPreCheckInProgress = false,
                            isTerminalInitialized = true,
                            isTerminalKeyInjected = preCheckResult.p2peStatus.isPINReady ||
                                    preCheckResult.p2peStatus.isSREDReady,
                            terminalSerial = preCheckResult.softwareInfo.serialNumber,
                            terminalFirmwareVersion = preCheckResult.softwareInfo.osVersion,
                            terminalFirmwareType = preCheckResult.softwareInfo.osType,
                            terminalMpiType = preCheckResult.softwareInfo.mpiType,
                            terminalMpiVersion = preCheckResult.softwareInfo.mpiVersion,
                            batteryLevel = preCheckResult.batteryData.batteryLevel,
                            chargingStatus = preCheckResult.batteryData.chargingStatus,
                            isTerminalActivated = preCheckResult.activationStatus.isTerminalActivated,
                            isTerminalSynced = preCheckResult.terminalSettings.terminalId.isNotEmpty(),
                            pedConfig = preCheckResult.pedConfig,
                        )

                        is PreCheckResult.Failure -> state.copy(
                            preCheckResult = preCheckResult,
                            connectionError = preCheckResult.error,
                            isPreCheckInProgress = false,
                            isTerminalActivated = when (val cause = preCheckResult.error.cause) {
                                is HipsNetworkError -> {
                                    // A network cause with code 401 marks the terminal as not
                                    // activated. Any other code, for example 500, and any
                                    // non-network cause keep the previous activation flag, so a
                                    // terminal shown as activated stays activated.
                                    if (cause.code == 401) {
                                        false
                                    } else {
                                        state.isTerminalActivated
                                    }
                                }

                                else -> state.isTerminalActivated
                            }
                        )

                        else -> state.copy(
                            preCheckResult = preCheckResult,
                        )
                    }
                }

                is Request.PreCheckFailure -> state.copy(
                    connectionError = event.error,
                    isPreCheckInProgress = false,
                )

                is Request.ClearSettings -> State()

                else -> state
            }
        }
    }
) {
    // The log tag for the side-effect streams; the reducer logs under a literal string instead.
    private val tag = HipsUiSettingsInteractor::class.java.simpleName

    // Pre check
    val setupObservable: Observable<Request> = requestObservable.ofType(Request.Setup::class.java)
        .switchMap {
            // Reads the state once at the moment Setup arrives. Because switchMap is used, a newer
            // Setup cancels a device lookup still running for an older one.
            stateObservable.take(1)
        }.switchMap { state: State ->
            hipsCore
                .getDefaultDevice()
                .subscribeOn(schedulerProvider.io())
                .map { event: DeviceStoreResult ->
                    when {
                        // This is checked before the lookup result, so while a pre-check runs, any
                        // result becomes Ignored. The flag comes from the snapshot taken when
                        // Setup arrived, not from the state at the time the lookup finishes.
                        state.isPreCheckInProgress -> {
                            logger.log(
                                tag,
                                "Terminal is initializing .. ignore "
                            )
                            Request.Ignored
                        }

                        // shouldReinitializeTerminal is true whenever the held address differs
                        // from the default one. That includes having no held device, because null
                        // never equals an address. For example, held "A" with default "B" gives
                        // true, while held "B" with default "B" gives false.
                        event is DeviceStoreResult.DefaultDevice -> Request.StartPreCheck(
                            terminalDevice = event.defaultTerminal,
                            shouldReinitializeTerminal = state.currentTerminalDevice?.address != event.defaultTerminal.address,
                            cashierToken = state.hipsUiSettings.hipsSettingsRequest.cashierToken
                        )

                        // Other lookup results map to DefaultDeviceNotFound. A lookup error
                        // becomes Ignored inside the inner stream, so the outer Setup stream stays
                        // subscribed.
                        event is DeviceStoreResult.BluetoothDisabled -> Request.BluetoothDisabled

                        else -> Request.DefaultDeviceNotFound
                    }
                }.onErrorReturn { Request.Ignored }

        }

    // Default device found
    val defaultDeviceFoundObservable: Observable<Request> =
        requestObservable.ofType(Request.StartPreCheck::class.java)
            .switchMap { preCheck ->
                preCheck.terminalDevice.startPreCheck(
                    PreCheckBundle(
                        keepConnection = true,
                        cashierToken = preCheck.cashierToken
                    )
                ).subscribeOn(schedulerProvider.io())
                    .map<Request> { state -> Request.OnPreCheckResult(state) }
                    .onErrorReturn { error -> if (error is HipsException) Request.PreCheckFailure(error) else Request.Ignored }
            }

    // Check pressed
    val preCheckPressedObservable: Observable<Request> =
        requestObservable.ofType(Request.PreCheckPressed::class.java)
            .switchMap { stateObservable.take(1) }
            .map { state ->
                if (state.currentTerminalDevice == null) {
                    // With no held device, a fresh Setup is emitted using the stored settings,
                    // which repeats the default-device lookup.
                    Request.Setup(state.hipsUiSettings)
                } else {
                    // Reuses the held device directly, with shouldReinitializeTerminal false, and
                    // the cashier token from the stored settings request.
                    Request.StartPreCheck(
                        terminalDevice = state.currentTerminalDevice,
                        shouldReinitializeTerminal = false,
                        cashierToken = state.hipsUiSettings.hipsSettingsRequest.cashierToken
                    )
                }
            }

    // Switch device pressed
    val switchDevicePressedObservable: Observable<Request> =
        requestObservable.ofType(Request.SwitchDevicePressed::class.java).doOnNext {
            // Only publishes navigation. The request maps to Ignored, which the reducer passes
            // through unchanged.
            publishEvent(Event.OpenSelectDevice)
        }.map { Request.Ignored }

    // Forget device pressed
    val forgetDevicePressedObservable: Observable<Request> =
        requestObservable.ofType(Request.ForgetDevicePressed::class.java).doOnNext {
            // Same pattern as switch-device: one navigation event, then Ignored.
            publishEvent(Event.OpenForgetDevice)
        }.map { Request.Ignored }

    // Activation pressed
    val activationPressedObservable: Observable<Request> =
        requestObservable.ofType(Request.ActivationPressed::class.java)
            .switchMap { stateObservable.take(1) }
            .doOnNext { state ->
                publishEvent(
                    Event.OpenActivation(
                        ActivationBundle(
                            hipsSettingsRequest = state.hipsUiSettings.hipsSettingsRequest,
                            deviceAddress = state.terminalAddress
                        )
                    )
                )
            }.map { Request.Ignored }

    // Check for param updates
    val checkUpdatesObservable: Observable<Request.Ignored> =
        requestObservable.ofType(Request.CheckParamUpdatesPressed::class.java)
            .switchMap { stateObservable.take(1) }
            .doOnNext { state ->
                publishEvent(
                    Event.OpenParameterUpdate(
                        ParamUpdateBundle(
                            firmwareVersion = state.terminalFirmwareVersion,
                            mpiVersion = state.terminalMpiVersion,
                            pedConfig = state.pedConfig,
                            cashierToken = state.hipsUiSettings.hipsSettingsRequest.cashierToken
                        )
                    )
                )
            }.map { Request.Ignored }

    // Key injection pressed
    val injectKeysObservable: Observable<Request.Ignored> =
        requestObservable.ofType(Request.InjectKeysPressed::class.java).doOnNext {
            // Unlike the activation and parameter-update streams, this one does not read the state
            // before publishing.
            publishEvent(Event.OpenInjectKeys)
        }.map { Request.Ignored }

    // Publishes HandleBackNavigation inside map, once per request, after taking a single state
    // snapshot, then emits Ignored.
    val backNavigationObservable: Observable<Request.Ignored> =
        requestObservable.ofType(Request.BackNavigationPress::class.java)
            .switchMap { stateObservable.take(1) }
            .map {
                publishEvent(Event.HandleBackNavigation)
                Request.Ignored
            }

    // The reducer turns ClearSettings into a default State. This stream also emits a Setup
    // carrying the same settings, so the device lookup starts again.
    val clearSettingsObservable: Observable<Request.Setup> =
        requestObservable.ofType(Request.ClearSettings::class.java).map { clearRequest ->
            Request.Setup(hipsUiSettings = clearRequest.hipsUiSettings)
        }

    // Subscribes to all side-effect streams together. Their Requests interleave in the order they
    // are emitted, and an error not handled inside one stream ends the merged stream.
    val allSideEffects: Observable<Request> = Observable
        .mergeArray(
            setupObservable,
            defaultDeviceFoundObservable,
            checkUpdatesObservable,
            injectKeysObservable,
            switchDevicePressedObservable,
            forgetDevicePressedObservable,
            preCheckPressedObservable,
            activationPressedObservable,
            backNavigationObservable,
            clearSettingsObservable
        )

    // Hands the merged side effects to publish and returns the Disposable it gives back.
    override fun subscribe(): Disposable = publish(allSideEffects)

    // Immutable snapshot of the screen. Text fields start as "-" placeholders until a Complete
    // pre-check fills them, the battery level starts at 100, and chargingStatus starts as Unknown.
    // hipsUiSettings defaults to a menu request built with a null argument until Setup supplies
    // real settings.
    data class State(
        val preCheckResult: PreCheckResult = PreCheckResult.Idle,
        val connectionError: HipsException? = null,
        val connectionAttempts: Int = 0,
        val isTerminalFirmwareAvailable: Boolean = false,
        val isTerminalFirmwareUpToDate: Boolean = false,
        val isTerminalMpiAvailable: Boolean = false,
        val isTerminalMpiUpToDate: Boolean = false,
        val isPreCheckInProgress: Boolean = false,
        val isTerminalInitialized: Boolean = false,
        val isTerminalKeyInjected: Boolean = false,
        val terminalName: String = "-",
        val terminalAddress: String = "-",
        val terminalSerial: String = "",
        val terminalFirmwareVersion: String = "-",
        val terminalFirmwareType: String = "-",
        val terminalMpiType: String = "-",
        val terminalMpiVersion: String = "-",
        val currentTerminalDevice: TerminalDevice? = null,
        val batteryLevel: Int = 100,
        val chargingStatus: ChargingStatus = ChargingStatus.Unknown,
        val sdkVersion: String = "1.2.4",
        val isTerminalActivated: Boolean = false,
        val isTerminalSynced: Boolean = false,
        val pedConfig: PEDConfig = PEDConfig.EMPTY,
        val hipsUiSettings: HipsUiSettings.Request.Menu = HipsUiSettings.Request.Menu(HipsSettingsRequest(null)),
    )

    // Carries both user actions from the screen and internal results produced by the side-effect
    // streams. Cases without a payload are singletons.
    sealed class Request {
        // Output of the streams that only publish events; the reducer leaves the state unchanged
        // for it.
        object Ignored : Request()

        // Stores the given settings and starts the default-device lookup.
        data class Setup(val hipsUiSettings: HipsUiSettings.Request.Menu) : Request()

        object PreCheckPressed : Request()

        object SwitchDevicePressed : Request()

        object ForgetDevicePressed : Request()

        object ActivationPressed : Request()

        object CheckParamUpdatesPressed : Request()

        object InjectKeysPressed : Request()

        object BackNavigationPress : Request()

        object BluetoothDisabled : Request()

        object DefaultDeviceNotFound : Request()

        // Built by the setup and pre-check-pressed streams. The cashier token goes into the
        // PreCheckBundle, and the pre-check always runs with keepConnection set to true.
        data class StartPreCheck(
            val terminalDevice: TerminalDevice,
            val shouldReinitializeTerminal: Boolean,
            val cashierToken: String?
        ) : Request()

        // Wraps each item emitted by the terminal's pre-check stream, so connection progress and
        // the final result both pass through the reducer.
        data class OnPreCheckResult(val preCheckResult: PreCheckResult) : Request()

        // Created only when the pre-check stream fails with a HipsException. Any other throwable
        // becomes Ignored, so the state is left unchanged.
        data class PreCheckFailure(val error: HipsException) : Request()

        data class PreCheckOfflineSync(val preCheckResult: PreCheckResult) : Request()

        // Resets the state to its defaults and, through clearSettingsObservable, triggers a new
        // Setup.
        data class ClearSettings(val hipsUiSettings: HipsUiSettings.Request.Menu) : Request()
    }

    // One-shot navigation signals. They are published by side effects rather than stored in State,
    // so they do not reappear when the state is read again.
    sealed class Event {
        data class OpenActivation(
            val activationBundle: ActivationBundle,
        ) : Event()

        data class OpenParameterUpdate(
            val paramUpdateBundle: ParamUpdateBundle,
        ) : Event()

        object OpenInjectKeys : Event()

        object OpenSelectDevice : Event()

        object OpenForgetDevice : Event()

        object HandleBackNavigation : Event()
    }
}
