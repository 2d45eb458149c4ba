/*
 * Connects to and disconnects from a terminal through a MiuraManager, turning the manager's
 * asynchronous Connected and Disconnected events into blocking calls that report each stage
 * through a result callback. Each call registers a one-off event handler, starts the session
 * change, and then polls an AtomicBoolean once per second until the handler sets it or the timeout
 * runs out. The handler is deregistered before the call returns. Thread interruption is passed to
 * the Rx emitter only while the emitter is not disposed. Both calls sleep the calling thread, so
 * they block it for up to the timeout plus any retry pauses.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.utils

import android.content.res.Resources

import com.obdatra.sdk.android.terminal.miura.api.executor.MiuraManager
import com.obdatra.sdk.android.terminal.miura.events.ConnectionInfo
import com.obdatra.sdk.android.terminal.miura.events.MpiEventHandler
import com.obdatra.sdk.core.R
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.bluetooth.Device
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.result.ConnectionResult
import com.obdatra.sdk.core.internal.terminal.types.miura.MiuraTerminalDeviceConnector
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode

import io.reactivex.ObservableEmitter

import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * T only types the emitter that receives errors; no value of T is emitted here.
 */
internal class RxConnector<T>(
    private val device: Device,
    val miuraManager: MiuraManager,
    private val appResources: Resources,
    private val logger: Logger
) {

    private val TAG = RxConnector::class.java.simpleName
    /**
     * Caps openSession attempts in connect: the loop gives up when the third IOException is
     * counted.
     */
    private val maxRetries = 3

    /**
     * Returns true when a connection is already open or the Connected event arrives in time.
     * Returns false after the retries fail, on timeout or on interruption. When a connection is
     * already open, it reports Connected and waits half a second without touching the session.
     */
    fun connect(
        connectionTimeout: Long,
        emitter: ObservableEmitter<T>,
        result: (ConnectionResult) -> Unit
    ): Boolean {
        if (miuraManager.connector == null || miuraManager.connector?.isConnected == false) {
            logger.log(TAG, "connectToTerminal .....")

            // The flag is set from the event handler, which may run on another thread, and read by
            // the polling loops, so it is atomic.
            val connectDone = AtomicBoolean(false)
            result(ConnectionResult.Connecting)

            val connectedSubscriber = object : MpiEventHandler<ConnectionInfo> {
                override fun handle(eventData: ConnectionInfo) {
                    logger.log(TAG, "ConnectionInfo BLUETOOTH_CONNECTED ${Thread.currentThread()}")
                    result(ConnectionResult.Connected)
                    connectDone.set(true)
                }
            }

            miuraManager.mpiEvents.Connected.register(connectedSubscriber)
            // A new connector for the device replaces any previous one before the session is
            // opened.
            miuraManager.connector = MiuraTerminalDeviceConnector(device)

            var retryCount = 0
            // With maxRetries = 3 there are at most three attempts. After the first and second
            // failures the loop sleeps a second and tries again; the third failure reports
            // ConnectionFailed and returns false. A successful openSession breaks out, and the
            // loop is skipped if the event has already arrived.
            while (!connectDone.get() && retryCount <= maxRetries) {
                try {
                    miuraManager.openSession()
                    break
                } catch (e: IOException) {
                    retryCount++
                    logger.log(TAG, "miuraManager.openSession() failed with ${e.message}")
                    result(ConnectionResult.ConnectionRetry(
                        HipsException(
                            HipsDeclineErrorCode.TERMINAL_COMMUNICATION_ERROR,
                            appResources.getString(R.string.hips_core_decline_error_terminal_connection_error),
                            63
                        ), retryCount
                    ))
                    Thread.sleep(1000)
                    if (retryCount == maxRetries) {
                        result(ConnectionResult.ConnectionFailed(
                            HipsException(
                                HipsDeclineErrorCode.TERMINAL_COMMUNICATION_ERROR,
                                appResources.getString(R.string.hips_core_decline_error_terminal_connection_error),
                                63
                            )
                        ))
                        miuraManager.mpiEvents.Connected.deregister(connectedSubscriber)
                        return false
                    }
                }
            }

            try {
                var connectionDuration: Long = 0
                // Polls in one-second steps, so the wait is rounded up to whole seconds: a timeout
                // of 2500 ms sleeps three times, about 3000 ms, before giving up.
                while (!connectDone.get() && connectionDuration < connectionTimeout) {
                    logger.log(
                        TAG,
                        "Waiting for connection ...... $connectionDuration < $connectionTimeout"
                    )
                    Thread.sleep(1000)
                    connectionDuration += 1000
                }
                // On timeout, ConnectionFailed is reported but the emitter is not signalled; the
                // false return comes after the handler is deregistered below.
                if (!connectDone.get()) {
                    logger.log(TAG, "miuraManager.openSession() Connection timeout")
                    result(
                        ConnectionResult.ConnectionFailed(
                            HipsException(
                                HipsDeclineErrorCode.TIMEOUT,
                                appResources.getString(R.string.hips_core_decline_error_timeout),
                                64
                            )
                        )
                    )
                }
            } catch (e: InterruptedException) {
                // Don't cancel if the emitter is disposed : don't display error to user or emitter.onError() it
                if (emitter.isDisposed.not()) {
                    logger.log(TAG, "miuraManager.openSession() interrupted while waiting for connection")
                    result(
                        ConnectionResult.Failure(
                            HipsException(
                                HipsDeclineErrorCode.TECHNICAL_ERROR,
                                appResources.getString(R.string.hips_core_decline_error_technical_error),
                                65
                            )
                        )
                    )
                    emitter.onError(e)
                }
                // The handler is removed on every exit path so that a later Connected event cannot
                // call this result callback.
                miuraManager.mpiEvents.Connected.deregister(connectedSubscriber)
                return false
            }

            miuraManager.mpiEvents.Connected.deregister(connectedSubscriber)
            return connectDone.get()
        } else {
            result(ConnectionResult.Connected)
            Thread.sleep(500)
        }
        return true
    }

    /**
     * Returns false only when the Disconnected event neither arrived nor was treated as done
     * within the timeout; a closeSession failure or interruption counts as disconnected.
     */
    fun disconnect(
        disconnectionTimeout: Long,
        emitter: ObservableEmitter<T>,
        result: (ConnectionResult) -> Unit
    ): Boolean {

        // A missing connector is also handled as a disconnect request, so closeSession is still
        // called. Only an existing connector that reports itself disconnected takes the shortcut
        // below.
        if (miuraManager.connector == null || miuraManager.connector?.isConnected == true) {
            logger.log(TAG, "disconnect from terminal .....")
            val disconnectDone = AtomicBoolean(false)
            result(ConnectionResult.Disconnecting)

            val disconnectedSubscriber = object : MpiEventHandler<ConnectionInfo> {
                override fun handle(eventData: ConnectionInfo) {
                    logger.log(
                        TAG,
                        "ConnectionInfo BLUETOOTH_DISCONNECTED ${Thread.currentThread()}"
                    )
                    result(ConnectionResult.Disconnected)
                    disconnectDone.set(true)
                }
            }
            miuraManager.mpiEvents.Disconnected.register(disconnectedSubscriber)

            try {
                miuraManager.closeSession()
            } catch (e: AssertionError) {
                // An AssertionError from closeSession is treated as a completed disconnect, so the
                // wait below is skipped.
                logger.log(TAG, "miuraManager.closeSession() failed with ${e.message}")
                result(ConnectionResult.Disconnected)
                disconnectDone.set(true)
            } catch (e: InterruptedException) {
                // Don't cancel if the emitter is disposed : don't display error to user or emitter.onError() it
                if (emitter.isDisposed.not()) {
                    logger.log(TAG, "miuraManager.closeSession() interrupted while waiting for disconnection")
                    result(
                        ConnectionResult.Failure(
                            HipsException(
                                HipsDeclineErrorCode.TECHNICAL_ERROR,
                                appResources.getString(R.string.hips_core_decline_error_technical_error),
                                66
                            )
                        )
                    )
                    emitter.onError(e)
                }
                // The flag is set even when the error is reported, so the wait loop does not start
                // and the method returns true.
                disconnectDone.set(true)
            }

            try {
                var disconnectionDuration: Long = 0
                // Uses the same one-second polling as connect, so the wait is rounded up to whole
                // seconds.
                while (!disconnectDone.get() && disconnectionDuration < disconnectionTimeout) {
                    logger.log(
                        TAG,
                        "Waiting for disconnection ......isStepComplete $disconnectDone -  $disconnectionDuration < $disconnectionTimeout"
                    )
                    Thread.sleep(1000)
                    disconnectionDuration += 1000
                }
                // The timeout is reported as ConnectionFailed with the TIMEOUT code, and the
                // method then returns false.
                if (!disconnectDone.get()) {
                    logger.log(TAG, "miuraManager.closeSession() Disconnection timeout")
                    result(
                        ConnectionResult.ConnectionFailed(
                            HipsException(
                                HipsDeclineErrorCode.TIMEOUT,
                                appResources.getString(R.string.hips_core_decline_error_technical_error),
                                67
                            )
                        )
                    )
                }
            } catch (e: InterruptedException) {
                // Don't cancel if the emitter is disposed : don't display error to user or emitter.onError() it
                if (emitter.isDisposed.not()) {
                    logger.log(TAG, "miuraManager.closeSession() interrupted while waiting for disconnection")
                    result(
                        ConnectionResult.Failure(
                            HipsException(
                                HipsDeclineErrorCode.TECHNICAL_ERROR,
                                appResources.getString(R.string.hips_core_decline_error_technical_error),
                                68
                            )
                        )
                    )
                    emitter.onError(e)
                }
                // An interruption while waiting is treated as done, so the method still returns
                // true after deregistering.
                disconnectDone.set(true)
            }

            miuraManager.mpiEvents.Disconnected.deregister(disconnectedSubscriber)
            return disconnectDone.get()
        } else {
            result(ConnectionResult.Disconnected)
            return true
        }
    }

    /**
     * A null connector counts as not connected.
     */
    fun isConnected() = miuraManager.connector != null && miuraManager.connector?.isConnected == true

}
