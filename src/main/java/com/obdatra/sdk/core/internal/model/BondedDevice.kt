/*
 * Adapts an Android BluetoothDevice to the Device interface by forwarding its name, its address
 * and RFCOMM socket creation.
 */
package com.obdatra.sdk.core.internal.model

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket

import com.obdatra.sdk.core.internal.bluetooth.Device

import java.io.IOException
import java.util.UUID

data class BondedDevice(
    private val bluetoothDevice: BluetoothDevice
) : Device {
    /**
     * Falls back to "Unknown" when the platform reports no name.
     */
    override val name: String
        get() = bluetoothDevice.name ?: "Unknown"

    override val address: String
        get() = bluetoothDevice.address

    @Throws(IOException::class)
    override fun createSocket(uuid: UUID): BluetoothSocket? {
        // The returned socket is not yet connected, so callers must still call connect().
        return bluetoothDevice.createRfcommSocketToServiceRecord(uuid)
    }
}
