// Stand-in for the Hips SDK's Bluetooth abstractions (its own source is not bundled): a device to open a socket to, and the adapter that lists them.
package com.obdatra.sdk.core.internal.bluetooth

import android.bluetooth.BluetoothSocket
import com.obdatra.sdk.core.internal.model.BondedDevice
import java.util.UUID

interface Device {
    val name: String
    val address: String
    fun createSocket(uuid: UUID): BluetoothSocket?
}

interface DeviceAdapter {
    fun getBondedDevices(): List<BondedDevice>
    fun isBluetoothEnabled(): Boolean
    fun getBondedDevice(deviceAddress: String): BondedDevice?
}
