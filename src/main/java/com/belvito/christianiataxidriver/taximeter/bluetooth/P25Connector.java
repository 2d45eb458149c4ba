/*
 * Manages one SPP Bluetooth link. connect starts a worker thread that creates and opens an RFCOMM
 * socket and publishes it as mSocket only if the attempt was not cancelled meanwhile. The listener
 * hears the outcome on the main thread. Cancelling clears connectThread, which the worker checks
 * under the object lock, and closes pendingSocket to break the blocking connect.
 */
package com.belvito.christianiataxidriver.taximeter.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.belvito.christianiataxidriver.taximeter.TaxiMeterBuilder;

import java.io.IOException;
import java.util.UUID;

/**
 * Serial (SPP) Bluetooth link to the taximeter and its receipt printer. connect opens the RFCOMM
 * socket on a background thread and reports the outcome to the listener on the main thread.
 */
public class P25Connector {

    /** Events of the link. Each has a default, so a listener implements the ones it needs. */
    public interface P25ConnectionListener {
        default void onStartConnecting() {
        }

        default void onConnectionCancelled() {
        }

        default void onConnectionSuccess() {
        }

        default void onConnectionFailed() {
        }

        /**
         * Drops the message and forwards to the no-argument form, so a listener overriding only
         * onConnectionFailed() still hears failures.
         */
        default void onConnectionFailed(String error) {
            onConnectionFailed();
        }

        default void onError(String message) {
        }

        default void onDisconnected() {
        }
    }

    /** Serial port profile. */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public BluetoothSocket mSocket;

    private final P25ConnectionListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean connecting = false;
    /**
     * Identity of the live attempt; a worker that no longer matches it knows it was cancelled.
     */
    private volatile Thread connectThread;
    /**
     * Created but not yet connected; kept so that cancel can close it and unblock
     * socket.connect().
     */
    private BluetoothSocket pendingSocket;

    public P25Connector(P25ConnectionListener listener) {
        this.listener = listener;
    }

    public boolean isConnected() {
        return mSocket != null && mSocket.isConnected();
    }

    /**
     * Opens the link to the device. A call while an attempt is running cancels that attempt.
     */
    public void connect(BluetoothDevice device) throws P25ConnectionException {
        if (device == null) throw new P25ConnectionException("No Bluetooth device to connect to", null);
        // A call during a pending attempt only cancels: a first tap starts, a second tap stops,
        // and nothing new starts.
        if (connecting) {
            cancel();
            return;
        }
        connecting = true;
        listener.onStartConnecting();
        Thread thread = new Thread(() -> {
            BluetoothSocket socket = null;
            try {
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                // Inside the lambda, this is the P25Connector, so this is the same lock that
                // cancel takes.
                synchronized (this) {
                    if (connectThread != Thread.currentThread()) throw new IOException("Connection cancelled");
                    pendingSocket = socket;
                }
                socket.connect();
                synchronized (this) {
                    // A cancel during the blocking connect lands here; the catch block then closes
                    // the open socket instead of publishing it.
                    if (connectThread != Thread.currentThread()) throw new IOException("Connection cancelled");
                    pendingSocket = null;
                    connectThread = null;
                    mSocket = socket;
                    connecting = false;
                }
                mainHandler.post(listener::onConnectionSuccess);
            } catch (Exception e) {
                boolean cancelled;
                synchronized (this) {
                    // When cancelled, the fields belong to cancel or a newer attempt and are left
                    // alone, and no failure is reported because cancel already sent
                    // onConnectionCancelled.
                    cancelled = connectThread != Thread.currentThread();
                    if (!cancelled) {
                        pendingSocket = null;
                        connectThread = null;
                        connecting = false;
                    }
                }
                try {
                    if (socket != null) socket.close();
                } catch (IOException ignored) {
                }
                if (!cancelled) {
                    String message = e.getMessage() == null ? "Connection failed" : e.getMessage();
                    mainHandler.post(() -> listener.onConnectionFailed(message));
                }
            }
        });
        // Set before start, so the worker's first check finds itself as the live attempt.
        connectThread = thread;
        thread.start();
    }

    private void cancel() {
        BluetoothSocket pending;
        synchronized (this) {
            connecting = false;
            connectThread = null;
            pending = pendingSocket;
            pendingSocket = null;
        }
        try {
            if (pending != null) pending.close();
        } catch (IOException ignored) {
        }
        try {
            if (mSocket != null) mSocket.close();
        } catch (IOException ignored) {
        }
        mSocket = null;
        // Runs on the caller's thread, unlike the success and failure events, which are posted to
        // the main thread.
        listener.onConnectionCancelled();
    }

    /** Closes the link; reports onDisconnected when one was open. */
    public void disconnect() throws P25ConnectionException {
        BluetoothSocket socket = mSocket;
        if (socket == null) return;
        // Cleared before closing, so a failed close still leaves the connector without a socket,
        // and finally sends onDisconnected before the exception propagates.
        mSocket = null;
        try {
            socket.close();
        } catch (IOException e) {
            throw new P25ConnectionException("Could not close the Bluetooth link", e);
        } finally {
            listener.onDisconnected();
        }
    }

    /** Writes the bytes to the device. */
    public void sendData(byte[] data, TaxiMeterBuilder.IextraInfoLog extraInfoLog) throws P25ConnectionException {
        BluetoothSocket socket = mSocket;
        if (socket == null || !socket.isConnected()) {
            throw new P25ConnectionException("Bluetooth device is not connected", null);
        }
        try {
            socket.getOutputStream().write(data);
            socket.getOutputStream().flush();
            if (extraInfoLog != null) extraInfoLog.onLogExtraInfo(Log.VERBOSE, "sent " + data.length + " bytes", null);
        } catch (IOException e) {
            // The listener hears the error, and the caller gets the exception as well.
            listener.onError(e.getMessage() == null ? "Write failed" : e.getMessage());
            throw new P25ConnectionException("Could not send data to the Bluetooth device", e);
        }
    }
}
