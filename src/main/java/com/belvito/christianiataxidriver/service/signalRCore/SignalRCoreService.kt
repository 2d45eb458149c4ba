/*
 * Runs an Android service that holds a SignalR connection to the driver app hub and becomes a
 * foreground service on Android O and later. onCreate stores the instance in the companion object
 * and builds the connection from the stored driver object, with the vehicle id in the URL and the
 * auth token as access token. sendVehicleLocation throttles outgoing locations by elapsed seconds,
 * configured interval and speed before calling the hub. onDestroy, which onTaskRemoved also calls,
 * clears the static flag and instance and stops the connection. Other code reaches the service
 * through the companion instance or the binder.
 */
package com.belvito.christianiataxidriver.service.signalRCore

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation
import com.belvito.christianiataxidriver.util.BuildUtils
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder

import io.reactivex.Single

import timber.log.Timber

class SignalRCoreService : Service() {

    /**
     * This is null before onCreate and after onDestroy; every use goes through a safe call, so
     * those calls do nothing while it is null.
     */
    var hubConnection: HubConnection? = null
    /**
     * Epoch millis of the last location actually sent; null counts as 0, so the first call passes
     * every time gate.
     */
    var lastLocationSyncTime: Long? = null

    /**
     * The strings below are hub method and event names given to on and send.
     */
    companion object {
        const val LOCATION_SYNC_RESPONSE_METHOD_NAME = "vehicleLocationUpdate"
        const val LOCATION_SYNC_METHOD_NAME = "UpdateVehiclelocation"
        const val SEND_NEW_MESSAGE = "SendMessageFromVehicle"
        const val ON_CHANGE_OFFER_METHOD_NAME = "onChangeOrders"
        const val OFFER_APPEARED = "OfferAppeared"
        const val SEND_OFFER_METHOD_NAME = "sendOffer"
        const val MESSAGES_HAS_BEEN_READ = "MarkMessageAsRead"
        const val ON_TRIP_CANCELLATION = "notifyTourCancellation"
        const val ACKNOWLEDGE_SIGNALR = "AcknowledgeSignalR"

        /**
         * 10 * 60 * 1000 = 600000 ms, ten minutes.
         */
        private const val ALARMING_DELAY = (10 * 60 * 1000).toLong()
        var lastEventReceivedFromServerTime: Long? = null
        val pattern: LongArray = longArrayOf(300, 300, 300, 300, 300)
        const val TAG = "SignalRCore"

        //Foreground notification
        private const val CHANNEL_DEFAULT_IMPORTANCE = "CHANNEL_LOCATION_SYNC_SERVICE_"

        /**
         * True from onStartCommand until onDestroy; it is static, so it can be read without the
         * instance.
         */
        var status = false

        /**
         * Set in onCreate and cleared in onDestroy; instance just returns it.
         */
        var signalRService: SignalRCoreService? = null

        val instance: SignalRCoreService?
            get() = signalRService
    }

    var mBinder: Binder = LocalBinder()

    private inner class LocalBinder : Binder() {
        val service: SignalRCoreService
            get() = this@SignalRCoreService
    }

    /**
     * Uses the same notification id 101 as onCreate. START_NOT_STICKY means the system will not
     * recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startid: Int): Int {
        status = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(101, notification)
        }
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        Timber.e("onTaskRemoved SignalR Service")
        // Calling onDestroy here means it can run again when the system destroys the service. Its
        // steps clear flags and references and stop the hub connection once.
        onDestroy()
        super.onTaskRemoved(rootIntent)
    }

    /**
     * The flag reset and stopSelf are wrapped in try, but clearing the instance and connection
     * always runs. On a second run hubConnection is already null, so stop is skipped.
     */
    override fun onDestroy() {
        try {
            status = false
            stopSelf()
            Timber.e("SignalR Stopped SignalR Service, onDestroy")
        } catch (e: Exception) {
            Timber.e("SignalR Stopping Error, " + e.message)
        }
        signalRService = null
        hubConnection?.stop()
        hubConnection = null
        super.onDestroy()
        Timber.d("onDestroy: SignalRService stopped")
    }

    override fun onBind(intent: Intent): IBinder {
        return mBinder
    }

    /**
     * Goes foreground before connecting, since a service started in the foreground on O and later
     * must call startForeground promptly.
     */
    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(101, notification)
        }

        signalRService = this
        Timber.tag(TAG)
        Timber.d("OnCreate")

        startSignalR()
    }

    /**
     * Builds a new Notification on each access and is null below O. Both callers use it only under
     * the O check.
     */
    private val notification: Notification?
        get() {
            var notification: Notification? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not add a second channel, so
                // repeated access is harmless.
                val channelId: String = CHANNEL_DEFAULT_IMPORTANCE
                createNotificationChannel(channelId, "LocationSyncServiceChannelNameSignalR")

                notification = NotificationCompat.Builder(this, channelId)
                    .setContentTitle(getText(R.string.notification_title))
                    .setContentText(getString(R.string.location_syncing_to_server))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setTicker(getText(R.string.ticker_text))
                    .build()
            }
            return notification
        }

    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val chan = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
        chan.lightColor = ContextCompat.getColor(this, R.color.colorPrimary)
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(chan)
        return channelId
    }

    fun log(log: String) {
        Timber.e(log)
    }

    /**
     * The token provider is deferred, so it reads authToken from the driver object captured here
     * on each subscription, not from fresh preferences.
     */
    private fun startSignalR() {
        val driverObject = PrefsUtil.getDriverObject()
        hubConnection = HubConnectionBuilder.create("${BuildUtils.getBaseUrl()}driverapphub?VehicleId=${driverObject.vehicleId}")
                .withAccessTokenProvider(Single.defer { Single.just(driverObject.authToken) })
                .build()

        // Both handlers take the payload as a String and only log it.
        hubConnection?.on(LOCATION_SYNC_RESPONSE_METHOD_NAME, { log("$TAG: $it") }, String::class.java)
        hubConnection?.on("UpdateAuthToken", { log("$TAG: UpdateAuthToken, $it") }, String::class.java)
        hubConnection?.onClosed { Timber.e(it) }

        // onErrorComplete returning true turns a failed start into completion. The failure is only
        // logged, and nothing here retries.
        hubConnection?.start()?.onErrorComplete {
            Timber.e(TAG)
            Timber.e(it)
            true
        }?.subscribe()
    }

    /**
     * Gates run in order: more than 2 s, then at least the configured interval (default 10 s),
     * then a speed check. For example, 15 s elapsed at speed 0.5 passes the first two gates but is
     * skipped, because 15 < 30 with the default optimization delay. At 30 s the same speed is
     * sent.
     */
    fun sendVehicleLocation(vehicleLocation: VehicleLocation) {
        // Integer division floors, so 2999 ms gives 2 and is skipped by the next check.
        val passedSec = (System.currentTimeMillis() - (lastLocationSyncTime
                ?: 0)) / 1000
        Timber.e("Seconds Passed from last vehicle location update sent: $passedSec")
        if (passedSec <= 2) {
            Timber.e("Number of seconds passed since last sent update is 2, so skipping this update.")
            return
        }

        val loggedInDriver = PrefsUtil.getDriverObject()
        val optimizationDelaySec: Int? = loggedInDriver?.config?.signalRLocationOptimizationSec
        val vehicleLocationSyncInterval = loggedInDriver?.config?.vehicleLocationSyncInterval ?: 10
        if (passedSec < vehicleLocationSyncInterval) {
            Timber.e("Vehicle Location sync delay time has not yet completed.")
            return
        }

        // A null speed counts as 0, so locations without speed are treated as stationary.
        if ((vehicleLocation.speed ?: 0.0f) < 1.0f && passedSec < (optimizationDelaySec ?: 30)) {
            Timber.e("Number of seconds passed: $passedSec")
            Timber.e("Vehicle Speed is: ${vehicleLocation.speed}, SpeedAccuracy: ${vehicleLocation.speedAccuracy}")
            Timber.e("Not sending location to server, for optimization with this speed value")
            Timber.e("Optimization Delay in seconds is: $optimizationDelaySec")
            return
        }

        // The time is recorded before send, so the next throttle window starts from this call.
        lastLocationSyncTime = System.currentTimeMillis()
        hubConnection?.send(LOCATION_SYNC_METHOD_NAME, vehicleLocation)
    }

    /**
     * stopSelf leads the system to call onDestroy, which does the cleanup; the return value is
     * always true.
     */
    fun stopSignalR(): Boolean {
        stopSelf()
        return true
    }

}
