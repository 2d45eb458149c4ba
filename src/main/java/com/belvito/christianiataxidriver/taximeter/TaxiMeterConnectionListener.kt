/*
 * Bridges P25Connector connection events into the app: each handler first forwards to the injected
 * callback, then manages a progress dialog and updates the connection state held in
 * TaxiMeterBuilder's companion. The dialog created in onStartConnecting is dismissed by whichever
 * of the other four events arrives, through the same shared Ref. Success marks the meter
 * connected, binds a new SPP client to the connector's socket and starts the builder's ReceiveTask
 * on a fresh executor. Cancel, failure and disconnect clear the connected flag and report
 * bluetoothDisconnected. Dialog errors go to extraInfoLog instead of escaping the handler.
 */
package com.belvito.christianiataxidriver.taximeter

import android.app.ProgressDialog
import com.belvito.christianiataxidriver.taximeter.TaxiMeterBuilder.Companion.FULL_TASK_EXECUTOR
import com.belvito.christianiataxidriver.taximeter.TaxiMeterBuilder.Companion.extraInfoLog
import com.belvito.christianiataxidriver.taximeter.TaxiMeterBuilder.Companion.iMiscCallbacks
import com.belvito.christianiataxidriver.taximeter.TaxiMeterBuilder.Companion.logCallback
import com.belvito.christianiataxidriver.taximeter.TaxiMeterBuilder.Companion.mBSC
import com.belvito.christianiataxidriver.taximeter.TaxiMeterBuilder.Companion.isMeterConnected
import com.belvito.christianiataxidriver.taximeter.bluetooth.P25Connector
import com.belvito.christianiataxidriver.taximeter.mobi.dzs.android.bluetooth.BluetoothSppClient
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

/**
 * The Ref lets the dialog made in one event be dismissed by a later one; builder supplies the
 * activity and the connector.
 */
class TaxiMeterConnectionListener(
    private val callback: ITaxiConnectionCallback,
    private val progress: Ref.ObjectRef<ProgressDialog?>,
    private val builder: TaxiMeterBuilder
) : P25Connector.P25ConnectionListener {
    override fun onStartConnecting() {
        callback.onStartConnecting()

        try {
            // If activity is null, the !! throws before the assignment, so element keeps its
            // earlier value and the error is only logged.
            progress.element = ProgressDialog(builder.activity!!)
            progress.element?.setTitle("Connecting.....")
            progress.element?.setMessage("connecting to select bluetooth device, Please wait")
            progress.element?.show()
        } catch (e: Exception) {
            extraInfoLog?.onLogExtraInfo(
                6,
                e.message ?: "",
                e
            )
        }

        logCallback?.log("connection starting to bluetooth device")
    }

    override fun onConnectionCancelled() {
        callback.onConnectionCancelled()

        try {
            // Errors from dismiss are caught so they cannot skip the state updates and
            // notifications below.
            progress.element?.dismiss()
        } catch (e: Exception) {
            extraInfoLog?.onLogExtraInfo(
                6,
                e.message ?: "",
                e
            )
        }

        // The flag is cleared before bluetoothDisconnected runs, so that listener sees the meter
        // as disconnected.
        isMeterConnected = false
        iMiscCallbacks?.bluetoothDisconnected()
        logCallback?.log("Connection cancelled to selected bluetooth device")
    }

    override fun onConnectionSuccess() {
        callback.onConnectionSuccess()

        try {
            progress.element?.dismiss()
        } catch (e: Exception) {
            extraInfoLog?.onLogExtraInfo(
                6,
                e.message ?: "",
                e
            )
        }

        logCallback?.log("connection established successfully")
        // Set before the receiver is started, so the flag already reads true while reading begins.
        isMeterConnected = true

        // Bind a fresh SPP client to the connector's socket and start reading on a background executor
        mBSC = BluetoothSppClient()
        // The client reuses the socket the connector already opened and is configured before
        // ReceiveTask starts.
        mBSC?.createConfigure(builder.mConnector?.mSocket)
        FULL_TASK_EXECUTOR = Executors.newCachedThreadPool()
        logCallback?.log("starting receiver task")
        // Started last, once mBSC and FULL_TASK_EXECUTOR are both assigned.
        builder.ReceiveTask().executeOnExecutor(FULL_TASK_EXECUTOR)
    }

    override fun onConnectionFailed(error: String) {
        // The error text is not forwarded; the callback takes no argument.
        callback.onConnectionFailed()

        try {
            progress.element?.dismiss()
        } catch (e: Exception) {
            extraInfoLog?.onLogExtraInfo(
                6,
                e.message ?: "",
                e
            )
        }

        isMeterConnected = false
        iMiscCallbacks?.bluetoothDisconnected()
        logCallback?.log("connection failed to bluetooth device")
    }

    override fun onDisconnected() {
        callback.onDisconnected()

        try {
            progress.element?.dismiss()
        } catch (e: Exception) {
            extraInfoLog?.onLogExtraInfo(
                6,
                e.message ?: "",
                e
            )
        }

        isMeterConnected = false
        iMiscCallbacks?.bluetoothDisconnected()
        logCallback?.log("connection disconnected to bluetooth device")
    }
}
