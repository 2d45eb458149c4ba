/*
 * Discovers bonded Bluetooth terminals and keeps them in a cache keyed by address, so repeated
 * lookups return the same TerminalDevice instance. getBondedDevices maps every bonded device
 * through DeviceMapper on the io scheduler and caches the matches. getTerminalDevice checks the
 * cache first and maps a single bonded device only on a miss.
 */
package com.obdatra.sdk.core.internal.terminal.device

import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.bluetooth.DeviceAdapter
import com.obdatra.sdk.core.internal.model.TerminalDevice
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableFromCallable
import java.util.concurrent.ConcurrentHashMap

internal class DeviceScanner(
    private val deviceAdapter: DeviceAdapter,
    private val deviceMapper: DeviceMapper,
    private val schedulerProvider: SchedulerProvider,
    private val logger: Logger
) {
    /**
     * Entries are only ever added, never removed, so devices that are later unbonded stay cached.
     */
    private val devices: MutableMap<String, TerminalDevice> = ConcurrentHashMap()

    init {
        logger.log(TAG, "Initialized")
    }

    /**
     * The lock makes the check-then-put atomic, so the first instance cached for an address wins
     * and later mapped copies are discarded.
     */
    private fun cacheDevice(terminalDevice: TerminalDevice) = synchronized(devices) {
        if (terminalDevice.address !in devices) {
            logger.log(TAG, "Cached terminal device successfully")
            devices[terminalDevice.address] = terminalDevice
        }
    }

    fun getBondedDevices(): Observable<List<TerminalDevice>> = ObservableFromCallable<List<TerminalDevice>> {
        logger.log(TAG, "Scan for bonded devices")
        deviceAdapter.getBondedDevices().mapNotNull { device -> deviceMapper.map(device) }.also { bondedDevices ->
            bondedDevices.forEach { bondedDevice -> cacheDevice(bondedDevice) }
        }
        // Returns the whole cache rather than just this scan's matches, so devices seen earlier
        // are included.
        devices.values.toList()
    }.subscribeOn(schedulerProvider.io())

    // Returns the cached device, otherwise maps the bonded device with the given address and caches it.
    fun getTerminalDevice(deviceAddress: String): TerminalDevice? {
        return devices[deviceAddress]?.also { terminalDevice ->
            logger.log(TAG, "Cached terminal device found: ${terminalDevice.address}")
        } ?: deviceAdapter.getBondedDevice(deviceAddress)?.let { device ->
            deviceMapper.map(device)?.also { terminalDevice ->
                cacheDevice(terminalDevice)
            }
        }
    }

    fun isBluetoothEnabled(): Boolean = deviceAdapter.isBluetoothEnabled()

    companion object {
        private const val TAG = "DeviceScanner"
    }
}
