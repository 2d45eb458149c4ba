/*
 * Drives a settings dialog by turning incoming Request values into State changes and host-facing
 * Event values. The reducer records only the Setup request and the bonded-device list, and leaves
 * State unchanged for every other request. Setup asks HipsCore for the default device. For a
 * parameter update, that lookup ends in an event. For an activation, it loads the bonded devices,
 * marks the default one, and feeds them back as BondedDevicesReceived. DeviceSelected stores the
 * new default, refreshes the list, and for an activation reads the stored request to publish the
 * chosen terminal. Side effects only run once subscribe has been called.
 */
package com.obdatra.sdk.hips.ui.internal.view.settingsdialogscreen

import android.content.Context
import com.obdatra.sdk.core.HipsCore
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.model.ActivationBundle
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.ParamUpdateBundle
import com.obdatra.sdk.core.internal.model.TerminalDevice
import com.obdatra.sdk.core.internal.result.DeviceStoreResult
import com.obdatra.sdk.core.internal.result.HipsUiActivation
import com.obdatra.sdk.core.internal.result.HipsUiParamsUpdate
import com.obdatra.sdk.core.internal.result.HipsUiSettings
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.hips.common.model.HipsSettingsRequest
import com.obdatra.sdk.hips.ui.R
import com.obdatra.sdk.hips.ui.internal.base.BaseInteractor
import com.obdatra.sdk.hips.ui.internal.reducer.StateReducer
import com.obdatra.sdk.hips.ui.internal.view.selectdevice.HipsUiSelectDeviceListAdapter.SelectDeviceListModel
import com.obdatra.sdk.hips.ui.internal.view.settingsdialogscreen.HipsUiSettingsDialogScreenInteractor.Event
import com.obdatra.sdk.hips.ui.internal.view.settingsdialogscreen.HipsUiSettingsDialogScreenInteractor.Request
import com.obdatra.sdk.hips.ui.internal.view.settingsdialogscreen.HipsUiSettingsDialogScreenInteractor.State
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

internal class HipsUiSettingsDialogScreenInteractor(
    private val hipsCore: HipsCore,
    appContext: Context,
    logger: Logger
) : BaseInteractor<State, Request, Event>(
    State(emptyList(), null),
    StateReducer { state, request ->
        val TAG = "HipsUiSettingsDialogScreenInteractor"
        /**
         * Every request is logged before it is reduced, including the Ignored and failure requests
         * that the effects feed back.
         */
        logger.log(TAG, "New request: $request")

        /**
         * Requests not matched below, such as DeviceSelected or GetBondedDevicesFailed, return the
         * current state unchanged.
         */
        var newState = state

        when (request) {
            is Request.Setup -> {
                // deviceSelectedEffects later reads this value from state, so a DeviceSelected
                // that arrives before any Setup finds null and publishes no activation event.
                newState = newState.copy(hipsUiSettingsRequest = request.hipsUiSettingsRequest)
            }
            is Request.BondedDevicesReceived -> {
                // The whole list is replaced each time rather than merged, so the latest emission
                // from getBondedDevices wins.
                newState = newState.copy(bondedDeviceList = request.bondedDeviceList)
            }
            else -> {}
        }

        return@StateReducer newState
    }
) {
    // One-off outputs for the host, sent through publishEvent instead of being kept in State.
    sealed class Event {
        data class OnActivateTerminalSelected(val activationBundle: ActivationBundle) : Event()
        data class OnParamUpdateTerminalSelected(val paramUpdateBundle: ParamUpdateBundle) : Event()
        data class OnActivationFailure(val error: HipsUiActivation.Result.Failed) : Event()
        data class OnParamUpdateFailure(val error: HipsUiParamsUpdate.Result.Failed) : Event()
        object BackPressed : Event()
    }

    // Starts with an empty list and a null request, and stays so until the first
    // BondedDevicesReceived and Setup arrive.
    data class State(
        val bondedDeviceList: List<SelectDeviceListModel>,
        val hipsUiSettingsRequest: HipsUiSettings?
    )

    // Mixes user inputs with results fed back from the side effects; Ignored marks an effect that
    // should leave state as it is.
    sealed class Request {
        object Ignored : Request()
        data class Setup(val hipsUiSettingsRequest: HipsUiSettings) : Request()
        object BackNavigationPress : Request()
        /**
         * Only produced by the onErrorReturn in setupEffects; the reducer keeps state unchanged
         * for it.
         */
        data class GetBondedDevicesFailed(val error: Throwable) : Request()
        data class BondedDevicesReceived(val bondedDeviceList: List<SelectDeviceListModel>) :
            Request()

        data class DeviceSelected(val terminalDevice: TerminalDevice) : Request()
    }

    // A new Setup cancels the previous default-device subscription through switchMap. An error
    // during one setup is published as a failure event and becomes GetBondedDevicesFailed, and
    // later Setup requests are still handled.
    private val setupEffects: Observable<Request> = requestObservable
        .ofType(Request.Setup::class.java)
        .switchMap { setup: Request.Setup ->
            hipsCore.getDefaultDevice().switchMap<Request> { result: DeviceStoreResult ->

                when (setup.hipsUiSettingsRequest) {
                    is HipsUiSettings.Request.ParamUpdate -> {
                        // A parameter update never loads the bonded list; each outcome is reported
                        // only as an event, and other DeviceStoreResult kinds publish nothing.
                        when (result) {
                            is DeviceStoreResult.BluetoothDisabled -> {
                                publishEvent(
                                    Event.OnParamUpdateFailure(
                                        HipsUiParamsUpdate.Result.Failed(
                                            hipsException = HipsException(
                                                hipsDeclineErrorCode = HipsDeclineErrorCode.BLUETOOTH_DISABLED,
                                                errorMessage = appContext.resources.getString(R.string.hips_sdk_ui_decline_error_bluetooth_disabled)
                                            )
                                        )
                                    )
                                )
                            }
                            is DeviceStoreResult.DefaultDeviceNotFound -> {
                                publishEvent(
                                    Event.OnParamUpdateFailure(
                                        HipsUiParamsUpdate.Result.Failed(
                                            hipsException = HipsException(
                                                hipsDeclineErrorCode = HipsDeclineErrorCode.DEFAULT_TERMINAL_NOT_FOUND_ERROR,
                                                errorMessage = appContext.resources.getString(R.string.hips_sdk_ui_decline_error_default_terminal_not_found)
                                            )
                                        )
                                    )
                                )
                            }
                            is DeviceStoreResult.DefaultDevice -> {
                                // The event carries ParamUpdateBundle.EMPTY, so the found default
                                // device itself is not passed along.
                                publishEvent(
                                    Event.OnParamUpdateTerminalSelected(
                                        paramUpdateBundle = ParamUpdateBundle.EMPTY
                                    )
                                )
                            }
                            else -> {}
                        }

                        // Each result of getDefaultDevice maps to Ignored here, so a parameter
                        // update never changes State.
                        Observable.just(Request.Ignored)
                    }
                    is HipsUiSettings.Request.Activation -> {
                        when (result) {
                            is DeviceStoreResult.BluetoothDisabled -> {
                                publishEvent(
                                    Event.OnActivationFailure(
                                        HipsUiActivation.Result.Failed(
                                            hipsException = HipsException(
                                                hipsDeclineErrorCode = HipsDeclineErrorCode.BLUETOOTH_DISABLED,
                                                errorMessage = appContext.resources.getString(R.string.hips_sdk_ui_decline_error_bluetooth_disabled)
                                            )
                                        )
                                    )
                                )
                                // With Bluetooth off, activation setup stops at the failure event
                                // and no device list is requested.
                                Observable.just(Request.Ignored)
                            }
                            is DeviceStoreResult.DefaultDevice -> {
                                // If the stored default terminal's address equals a bonded
                                // device's address, that entry gets isDefault true and all others
                                // false.
                                getBondedDevices(result.defaultTerminal.address)
                            }
                            else -> {
                                // Any other result, DefaultDeviceNotFound included, still loads
                                // the bonded list, passing an empty address in place of a default
                                // one.
                                getBondedDevices("")
                            }
                        }
                    }
                    else -> {
                        // Setup requests of any other kind produce no event and no state change.
                        Observable.just(Request.Ignored)
                    }
                }
            }.onErrorReturn { error ->
                val hipsException = HipsException(
                    hipsDeclineErrorCode = HipsDeclineErrorCode.DEFAULT_TERMINAL_NOT_FOUND_ERROR,
                    errorMessage = appContext.resources.getString(R.string.hips_sdk_ui_decline_error_default_terminal_not_found)
                )
                // Any error, whatever its cause, is reported with the default-terminal-not-found
                // code; only the event type follows the kind of request.
                when (setup.hipsUiSettingsRequest) {
                    is HipsUiSettings.Request.ParamUpdate -> publishEvent(
                        Event.OnParamUpdateFailure(HipsUiParamsUpdate.Result.Failed(hipsException = hipsException))
                    )
                    is HipsUiSettings.Request.Activation -> publishEvent(
                        Event.OnActivationFailure(HipsUiActivation.Result.Failed(hipsException = hipsException))
                    )
                    else -> {}
                }
                // The error is passed into the request stream instead of ending it, and the
                // reducer leaves state unchanged for it.
                Request.GetBondedDevicesFailed(error)
            }
        }

    // For each DeviceSelected, the device is saved as the default. Every emission from
    // setDefaultDevice then publishes a refreshed bonded list with the selected address marked as
    // default, and afterwards checks the current state once.
    private val deviceSelectedEffects: Observable<Request> = requestObservable.ofType(Request.DeviceSelected::class.java)
        .switchMap { deviceSelected: Request.DeviceSelected ->
            hipsCore.setDefaultDevice(
                terminalDevice = deviceSelected.terminalDevice
            ).doOnNext { publish(getBondedDevices(deviceSelected.terminalDevice.address)) }
                .switchMap {
                    // take(1) reads only the state at that moment, so a Setup that arrives
                    // afterwards does not change the outcome of this selection.
                    stateObservable.take(1).switchMap { state ->

                        when (state.hipsUiSettingsRequest) {
                            is HipsUiSettings.Request.Activation -> {
                                // Only an activation request turns a selection into an event; for
                                // a parameter update, the selection just updates the default
                                // device and the list.
                                publishEvent(
                                    Event.OnActivateTerminalSelected(
                                        activationBundle = ActivationBundle(
                                            hipsSettingsRequest = HipsSettingsRequest(null),
                                            deviceAddress = deviceSelected.terminalDevice.address
                                        )
                                    )
                                )
                            }
                            else -> {}
                        }

                        Observable.just(Request.Ignored)
                    }
                }
        }

    // A back press publishes BackPressed, then maps to Ignored so the request stream still gets a
    // value that leaves state unchanged.
    private val backPressedEffects = requestObservable
        .ofType(Request.BackNavigationPress::class.java)
        .doOnNext { publishEvent(Event.BackPressed) }
        .map { Request.Ignored }

    // The three effect streams are merged, so a single subscription in subscribe covers them all.
    private val allSideEffects = Observable.mergeArray(
        setupEffects,
        deviceSelectedEffects,
        backPressedEffects
    )

    // Each emission of bonded devices becomes one BondedDevicesReceived. Flags come from comparing
    // addresses, so with devices A and B and default address B, the flags are false and true.
    private fun getBondedDevices(defaultTerminalAddress: String) = hipsCore.getBondedDevices().map {
        Request.BondedDevicesReceived(
            bondedDeviceList = it.map { device ->
                SelectDeviceListModel(
                    terminalDevice = device,
                    isDefault = device.address == defaultTerminalAddress
                )
            }.toList())
    }

    // Requests from the merged effects are handed to publish, which returns the Disposable that
    // ends the subscription.
    override fun subscribe(): Disposable = publish(allSideEffects)
}
