package com.obdatra.sdk.core.internal.terminal.device

import com.obdatra.sdk.core.internal.database.dao.TerminalSettingsDao
import com.obdatra.sdk.core.internal.ext.toPath
import com.obdatra.sdk.core.internal.model.TerminalDevice
import com.obdatra.sdk.core.internal.result.DeviceStoreResult
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import io.reactivex.Observable

/**
 * Manager class handling all operations and orchestrations relating [TerminalDevice].
 */
internal class DeviceManager(
    private val deviceScanner: DeviceScanner,
    private val deviceStore: Store<DeviceStore.Load>,
    private val schedulerProvider: SchedulerProvider
) {
    /**
     * A scanner that returns the list of bonded [TerminalDevice] from the Bluetooth Adapter.
     */
    fun getBondedDevices(): Observable<List<TerminalDevice>> = deviceScanner.getBondedDevices()

    /**
     * Retrieves the default [TerminalDevice].
     */
    fun getDefaultDevice(): Observable<DeviceStoreResult> = Observable.fromCallable {
        // Retrieve the stored device load object.
        val (storedDeviceExist, storedDeviceAddress) = deviceStore.load()

        // Check conditions based on the before mentioned load object.
        when {
            // Bluetooth is checked first, so a disabled adapter is reported even when a device
            // address is stored.
            deviceScanner.isBluetoothEnabled().not() -> DeviceStoreResult.BluetoothDisabled

            // Stored device exists
            storedDeviceExist -> deviceScanner.getTerminalDevice(storedDeviceAddress)?.let { defaultDevice ->
                DeviceStoreResult.DefaultDevice(defaultDevice)
            } ?: if (deviceScanner.isBluetoothEnabled().not()) DeviceStoreResult.BluetoothDisabled
            else DeviceStoreResult.DefaultDeviceNotFound

            // No stored device
            else -> DeviceStoreResult.DefaultDeviceNotFound
        }
    }

    /**
     * Retrieves a [TerminalDevice] based on the specified device address.
     *
     * @param deviceAddress unique identifier of the device to be retrieved.
     * @return the device wrapped in [DeviceStoreResult.DefaultDevice] if the specified address is associated with an available device, otherwise [DeviceStoreResult.DefaultDeviceNotFound] or [DeviceStoreResult.BluetoothDisabled].
     */
    fun getDevice(deviceAddress: String): Observable<DeviceStoreResult> = Observable.fromCallable {
        // If the lookup returns null, Bluetooth is checked a second time. If the adapter is now
        // off the result is BluetoothDisabled, otherwise DefaultDeviceNotFound.
        when {
            deviceScanner.isBluetoothEnabled().not() -> DeviceStoreResult.BluetoothDisabled

            else -> deviceScanner.getTerminalDevice(deviceAddress)?.let { defaultDevice ->
                DeviceStoreResult.DefaultDevice(defaultDevice)
            } ?: if (deviceScanner.isBluetoothEnabled().not()) DeviceStoreResult.BluetoothDisabled
            else DeviceStoreResult.DefaultDeviceNotFound
        }
    }

    /**
     * Removes the default [TerminalDevice].
     */
    fun removeDevice(terminalSettingsDao: TerminalSettingsDao, terminalTokenStore: Store<TerminalTokenStore.Load>, defaultTerminal: TerminalDevice): Observable<DeviceStoreResult> =
        Observable.create<DeviceStoreResult> { emitter ->
            terminalSettingsDao.deleteSettings(defaultTerminal.address)
            // Runs in order: settings row, then terminal token, then stored default address. An
            // exception thrown by any step reaches the subscriber as onError, and later steps do
            // not run. On success DefaultDeviceRemoved is emitted once.
            terminalTokenStore.save("", defaultTerminal.address.toPath())
            deviceStore.save("")
            emitter.onNext(DeviceStoreResult.DefaultDeviceRemoved)
            emitter.onComplete()
        }.subscribeOn(schedulerProvider.io())

    /**
     * Sets the specified device as the current default [TerminalDevice].
     *
     * @param terminalDevice device to be set as the current default device.
     */
    fun setDefaultDevice(terminalDevice: TerminalDevice): Observable<Unit> = Observable.fromCallable {
        // No subscribeOn is applied here, unlike removeDevice, so the save runs on whichever
        // scheduler subscribes. getDefaultDevice and getDevice behave the same way.
        deviceStore.save(terminalDevice.address)
    }

}
