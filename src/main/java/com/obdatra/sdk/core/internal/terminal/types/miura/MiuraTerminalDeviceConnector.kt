/*
 * Provides the Bluetooth transport for the Miura protocol layer. It opens a serial-profile socket
 * to the device and exposes that socket's input and output streams. Connect and disconnect return
 * at once when already in the requested state, and isConnected is used to decide this.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura

import android.bluetooth.BluetoothSocket
import com.obdatra.sdk.android.terminal.miura.comms.Connector
import com.obdatra.sdk.android.terminal.miura.comms.MpiProtocolSession
import com.obdatra.sdk.core.internal.bluetooth.Device
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

internal class MiuraTerminalDeviceConnector(private val device: Device) : Connector() {
    private var socket: BluetoothSocket? = null

    companion object {
        /**
         * The standard Serial Port Profile UUID.
         */
        private val SERIAL_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }

    @Throws(IOException::class)
    override fun connect() {
        if (isConnected) {
            return
        }
        socket = device.createSocket(SERIAL_UUID)
        // On failure the socket is closed and cleared, so isConnected reports false and the next
        // connect builds a fresh socket. Errors from close are ignored so the original exception
        // reaches the caller.
        try {
            socket?.connect()
        } catch (e: IOException) {
            try {
                socket?.close()
            } catch (ignored: IOException) {
            }
            socket = null
            throw e
        }
    }

    @Throws(IOException::class)
    override fun disconnect(closingSession: MpiProtocolSession) {
        if (!isConnected) {
            return
        }
        socket?.close()
        socket = null
    }

    @Throws(IOException::class)
    override fun getInputStream(): InputStream {
        // Throws instead of returning null, so callers get an IOException once the socket has been
        // cleared.
        return socket?.inputStream
            ?: throw IOException("Error: getInputStream() failed because Bluetooth socket is closed..")
    }

    @Throws(IOException::class)
    override fun getOutputStream(): OutputStream {
        return socket?.outputStream
            ?: throw IOException("Error: getOutputStream() failed because Bluetooth socket is closed..")
    }

    override fun isConnected(): Boolean {
        // Needs both a socket and its connected flag, because a socket that was created but never
        // connected still reports false.
        return socket != null && socket?.isConnected == true
    }
}
