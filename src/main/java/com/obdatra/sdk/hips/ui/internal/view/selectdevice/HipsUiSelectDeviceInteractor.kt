package com.obdatra.sdk.hips.ui.internal.view.selectdevice

import com.obdatra.sdk.core.HipsCore
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.model.TerminalDevice
import com.obdatra.sdk.core.internal.result.DeviceStoreResult
import com.obdatra.sdk.hips.ui.internal.base.BaseInteractor
import com.obdatra.sdk.hips.ui.internal.reducer.StateReducer
import com.obdatra.sdk.hips.ui.internal.view.selectdevice.HipsUiSelectDeviceListAdapter.SelectDeviceListModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Requests from the View and from the effect chains go through the reducer, and only
 * State.bondedDeviceList is ever changed. Each switchMap drops the earlier inner lookup when a
 * newer request or default-device value arrives.
 */
class HipsUiSelectDeviceInteractor(
    hipsCore: HipsCore,
    logger: Logger
) : BaseInteractor<HipsUiSelectDeviceInteractor.State, HipsUiSelectDeviceInteractor.Request, HipsUiSelectDeviceInteractor.Event>(
    initialState = HipsUiSelectDeviceInteractor.State(
        bondedDeviceList = emptyList()
    ),
    stateReducer = object : StateReducer<HipsUiSelectDeviceInteractor.State, HipsUiSelectDeviceInteractor.Request> {
        /**
         * Only BondedDevicesReceived changes state, so GetBondedDevicesFailed, DeviceSelected and
         * Ignored leave the current list as it was.
         */
        override fun apply(
            state: HipsUiSelectDeviceInteractor.State,
            request: HipsUiSelectDeviceInteractor.Request
        ): HipsUiSelectDeviceInteractor.State {
            return when (request) {

                is HipsUiSelectDeviceInteractor.Request.BondedDevicesReceived ->
                    state.copy(
                        bondedDeviceList = request.bondedDeviceList
                    )

                else -> state
            }
        }
    }
) {

    // query core for device list
    private val bondedDevicesEffects: Observable<Request> =
        requestObservable.ofType(Request.GetBondedDevices::class.java)
            // get the current default device first
            .switchMap { hipsCore.getDefaultDevice()
            .switchMap { defaultDeviceResult ->
                // default device is used to mark as default in the list.
                // the value is used to find the corresponding device model
                val defaultAddress =
                    if (defaultDeviceResult is DeviceStoreResult.DefaultDevice) {
                        // Any other DeviceStoreResult falls back to a blank address for the
                        // comparison below.
                        defaultDeviceResult.defaultTerminal.address
                    } else {
                        ""
                    }
                // query core for device list
                hipsCore.getBondedDevices()
                    .map<Request> { list ->
                        Request.BondedDevicesReceived(
                            bondedDeviceList = list.map {
                                // Every device whose address equals the default address is marked,
                                // so two entries with the same address would both be marked.
                                SelectDeviceListModel(
                                    terminalDevice = it,
                                    isDefault = it.address == defaultAddress
                                )
                            }.toList()
                        )
                    }
            }
            .onErrorReturn { Request.GetBondedDevicesFailed(it) }
            }

    // user selects a devices to set the default
    private val deviceSelectedEffects =
        requestObservable.ofType(Request.DeviceSelected::class.java)
            .switchMap { request ->
                hipsCore.setDefaultDevice(request.terminalDevice)
                    .doOnNext {
                        // publish the selection as an event
                        publishEvent(Event.OnDeviceSelected)
                    }
            }
            .map {
                // The setDefaultDevice result is dropped. Mapping it to Ignored keeps the merged
                // stream typed as Request without touching state.
                Request.Ignored
            }

    // combine all the side effects
    private val allSideEffects = Observable.mergeArray(
        bondedDevicesEffects,
        deviceSelectedEffects
    )

    override fun subscribe(): Disposable =
        publish(allSideEffects)

    // UI actions
    sealed class Request {

        // ignore internal task requests from the interactor, these don't affect state
        object Ignored : Request()

        // external 'intent' actions from the View
        object GetBondedDevices : Request()
        // One OnDeviceSelected event is published for each emission of setDefaultDevice, not one
        // per click.
        data class DeviceSelected(val terminalDevice: TerminalDevice) : Request()

        // internal 'result' actions
        data class BondedDevicesReceived(val bondedDeviceList: List<SelectDeviceListModel>) : Request()
        // onErrorReturn emits this once and ends only the lookup for that request, so later
        // GetBondedDevices requests are still handled.
        data class GetBondedDevicesFailed(val error: Throwable) : Request()
    }

    // outgoing events
    sealed class Event {
        object OnDeviceSelected : Event()
    }

    data class State(
        val bondedDeviceList: List<SelectDeviceListModel>
    )
}
