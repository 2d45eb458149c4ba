/*
 * Backs DeviceAdapter with an Android BluetoothAdapter, wrapping each paired device in
 * BondedDevice and finding one by address.
 */
package com.obdatra.sdk.core.internal.bluetooth

import android.bluetooth.BluetoothAdapter

import com.obdatra.sdk.core.internal.model.BondedDevice

class BluetoothDeviceAdapter(private val bluetoothAdapter: BluetoothAdapter) : DeviceAdapter {

    override fun getBondedDevices(): List<BondedDevice> {
        return bluetoothAdapter.bondedDevices
            .map { BondedDevice(it) }.toList()
    }

    override fun isBluetoothEnabled(): Boolean {
        return bluetoothAdapter.isEnabled
    }

    override fun getBondedDevice(deviceAddress: String): BondedDevice? {
        // Reads the bonded set again on every call and returns null when no device's address
        // equals deviceAddress exactly.
        return getBondedDevices().firstOrNull { it.address == deviceAddress }
    }
}
