/*
 * Runs an Android service, promoted to the foreground on Android O and later, that asks the fused
 * location provider for high-accuracy fixes at a 5000 ms interval and posts selected fixes to the
 * default EventBus. onCreate does its setup in a background coroutine, in this order: it stores
 * itself in the companion reference and starts the foreground notification, then builds the
 * request and checks permissions. After that it reads the last known location and registers
 * locationCallback on the main thread. The callback filters each batch against the tour data in
 * PrefsUtil and the shared companion timestamp time. onTaskRemoved, onDestroy and onTrimMemory at
 * the complete level each remove the callback and clear the companion reference.
 */
package com.belvito.christianiataxidriver.service

import android.Manifest
import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.belvito.christianiataxidriver.util.BuildUtils
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.LocationUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.enums.DialogEnum
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class BackgroundLocationService : Service() {
    /**
     * Used for both the interval and the fastest interval of locationRequest.
     */
    private val UPDATE_INTERVAL: Long = 5000

    private val FASTEST_INTERVAL: Long = 2000

    /**
     * Passed as the notification channel id; the channel name is a fixed literal.
     */
    private val CHANNEL_DEFAULT_IMPORTANCE = "CHANNEL_LOCATION_SERVICE"
    /**
     * Returned from onBind, so a bound client can reach this running instance through
     * LocalBinder.serverInstance.
     */
    var mBinder: IBinder = LocalBinder()

    /**
     * Replaced with a new, already started trace each time a fix is posted to EventBus.
     */
    var locationUpdateTrace: Trace? = null

    /**
     * Provides the entry point to the Fused Location Provider API.
     */
    var fusedLocationProviderClient: FusedLocationProviderClient? = null

    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    var locationRequest: LocationRequest? = null
    /**
     * Each batch is handled in its own coroutine on Dispatchers.Default, so two batches can be
     * processed at the same time and both can write time and lastLocationGetTimeLong.
     */
    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)

            CoroutineScope(Dispatchers.Default).launch {
                val newLocationGetTime = System.currentTimeMillis()

                if (locationResult.locations.isNotEmpty()) {
                    Timber.e("Location Recieved: " + locationResult.locations.get(0).latitude + locationResult.locations.get(0).longitude)
                }


                val locationList = locationResult.locations
                if (locationList.size > 0) {
                    // Set for every non-empty batch before any filtering, so a fix later rejected
                    // as mock still updates it.
                    lastLocationGetTimeLong = newLocationGetTime

                    val activity = AppUtils.getRunningActivity()
                    // Only the last fix in the batch is used; any earlier fixes are dropped.
                    val location = locationList[locationList.size - 1]

                    // Mock fixes are rejected only in release builds and only when a running,
                    // non-finishing activity can host the dialog; in any other case a mock fix
                    // continues down the normal path.
                    if (location.isFromMockProvider
                        && BuildUtils.isBuildRelease()
                        && activity != null && !activity.isFinishing)
                    {
                        FirebaseAnalyticsUtil.logMockLocationUsage()
                        // The dialog is shown on the main thread because it touches the activity's
                        // UI.
                        withContext(Dispatchers.Main){

                            DialogUtil.showGPSDialog(activity, DialogEnum.SHOW_DIALOG)
                        }
                        return@launch
                    }

                    val intentUpdate = Intent()
                    intentUpdate.action = ACTION_LOCATION_UPDATE
                    intentUpdate.putExtra("location", location)


                    val tourInfoResponse = PrefsUtil.getPrefTourInfo()

                    // With no stored tour, a tour id of zero or less, or no last valid vehicle
                    // position, every fix is posted unfiltered and the timer in time is left
                    // unchanged.
                    if (tourInfoResponse == null || PrefsUtil.getTourId() <= 0 || tourInfoResponse.lastValidTourVehicleLocation == null) {
                        withContext(Dispatchers.Main) {
                            locationUpdateTrace = Firebase.performance.newTrace("locationUpdateTrace")
                            locationUpdateTrace?.start()
                            EventBus.getDefault().post(location)
                        }
                        return@launch
                    }


                    // Both !! accesses follow the null check on lastValidTourVehicleLocation
                    // above.
                    val preveLatLng = LatLng(
                        tourInfoResponse.lastValidTourVehicleLocation!!.vehLat,
                        tourInfoResponse.lastValidTourVehicleLocation!!.vehLong
                    )

                    val displacement = withContext(Dispatchers.IO) {
                        LocationUtil.calculateDisplacement(
                            preveLatLng,
                            LatLng(location.latitude, location.longitude)
                        )
                    }

                    // A fix is posted if calculateDisplacement returns more than 5, or if the
                    // timer is running and over 5000 ms have passed. Example: with time 0, a fix
                    // of displacement 2 is not posted and only starts the timer. Six seconds
                    // later, another fix of displacement 2 is posted because 6000 > 5000, and time
                    // resets. A displacement of 8 is posted at once.
                    if (displacement > 5 || (time > 0 && System.currentTimeMillis() - time > 5000)) {
                        withContext(Dispatchers.Main) {
                            locationUpdateTrace = Firebase.performance.newTrace("locationUpdateTrace")
                            locationUpdateTrace?.start()
                            EventBus.getDefault().post(location)
                        }
                        // time lives in the companion object, so it outlives this instance;
                        // onCreate resets it to 0.
                        time = System.currentTimeMillis()
                    } else {
                        if (time == 0L) {
                            time = System.currentTimeMillis()
                        }
                    }
                } else {
                    Timber.e("Location List is zero")
                }
            }
        }
    }

    /**
     * System time in milliseconds of the last non-empty location batch; it stays 0 until the first
     * batch arrives.
     */
    var lastLocationGetTimeLong: Long = 0

    /**
     * Held so that onDestroy can cancel setup that is still running.
     */
    private var createJob: Job? = null


    /**
     * Returns null below Android O; on O and later each read also calls createNotificationChannel
     * before building the notification.
     */
    internal val notification: Notification?
        get() {
            var builder: Notification.Builder? = null
            var notification: Notification? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = createNotificationChannel(
                    CHANNEL_DEFAULT_IMPORTANCE,
                    "LocationUpdatesServiceChannelName"
                )
                builder = Notification.Builder(this, channelId)
                    .setContentTitle(getText(R.string.notification_title))
                    .setContentText(getText(R.string.notification_message))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setTicker(getText(R.string.ticker_text))

                notification = builder.build()
            }
            return notification
        }


    /**
     * @return the channel id.
     */
    @TargetApi(26)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        // IMPORTANCE_LOW shows the notification without sound. VISIBILITY_PRIVATE hides its
        // content on a secure lock screen.
        val chan = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
        chan.lightColor = ContextCompat.getColor(this, R.color.colorPrimary)
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val notifyManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notifyManager.createNotificationChannel(chan)
        return channelId
    }

    override fun onCreate() {
        super.onCreate()


        // onCreate returns before this setup finishes, so location updates are registered some
        // time after the service is created.
        createJob = CoroutineScope(Dispatchers.Default).launch {

            time = 0
            // Gives other code a static handle on the running service; every teardown path sets it
            // back to null.
            backgroundLocationService = this@BackgroundLocationService


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val foregroundNotification = withContext(Dispatchers.IO){
                    notification
                }

                // Uses notification id 100, the same id as onStartCommand, so both calls show the
                // same single notification.
                startForeground(100, foregroundNotification)

            }

            fusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(this@BackgroundLocationService)
            locationRequest = LocationRequest()
            locationRequest!!.interval = UPDATE_INTERVAL
            locationRequest!!.fastestInterval = UPDATE_INTERVAL
            locationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

            // If neither fine nor coarse location is granted, setup ends here and no updates are
            // ever requested, although the foreground notification stays up.
            if (ActivityCompat.checkSelfPermission(
                    this@BackgroundLocationService,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(
                    this@BackgroundLocationService,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                return@launch
            }
            val locationSettingsRequestBuilder = LocationSettingsRequest.Builder()
            locationSettingsRequestBuilder.addLocationRequest(locationRequest!!)
                .setAlwaysShow(true)
            // The last known fix is posted only when no tour id of 1 or more is stored. When the
            // provider returns null, the code only logs whether the GPS provider is enabled.
            fusedLocationProviderClient?.lastLocation
                ?.addOnSuccessListener { location ->
                    // Got last known location. In some rare situations this can be null.
                    if (location != null) {
                        val intentUpdate = Intent()
                        intentUpdate.action = ACTION_LOCATION_UPDATE
                        intentUpdate.putExtra("location", location)
                        if (PrefsUtil.getTourId() < 1) {
                            EventBus.getDefault().post(location)
                        }
                    } else {
                        val locationManager =
                            application.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            Timber.e("no accuracy")
                        } else {
                            Timber.e("yes accuracy")
                        }
                    }
                }
        // A second lastLocation request, used only to log a failure.
        val taskResult = fusedLocationProviderClient?.lastLocation
        taskResult?.addOnFailureListener { e ->
            Timber.e(e)
        }
            // A null looper makes the provider deliver callbacks on the calling thread's looper,
            // which is why the request is made on the main thread.
            withContext(Dispatchers.Main){
                fusedLocationProviderClient?.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    null
                )
            }
        }
    }

    /**
     * An intent with action "stop" (any case) ends the service. Any other intent re-promotes it to
     * the foreground on O and later. START_NOT_STICKY keeps the system from recreating the service
     * after it is killed.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (intent.getAction() != null && intent.getAction().equals("stop", ignoreCase = true)) {

            stopForeground(true)
            stopSelf()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(100, notification)
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return mBinder
    }

    /**
     * Only the last trim level, where the process is about to be killed, ends location tracking; a
     * milder one, such as the UI hidden when the driver switches to another app, leaves it running.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        if (level < TRIM_MEMORY_COMPLETE) return
        this@BackgroundLocationService.stopSelf()
        backgroundLocationService = null
        fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
    }


    /**
     * Swiping the app out of recents stops tracking and clears the static reference before the
     * service stops.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        Timber.e("OnTaskRemoved is called")
        this@BackgroundLocationService.stopSelf()
        backgroundLocationService = null
        fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
        super.onTaskRemoved(rootIntent)
    }

    override fun onDestroy() {
        Timber.e("OnDestroy Background Location Service")
        // Cancellation takes effect at the setup job's next suspension point, such as a
        // withContext call, so setup that has not yet reached the main-thread registration will
        // not register updates.
        createJob?.cancel()
        backgroundLocationService = null
        fusedLocationProviderClient?.removeLocationUpdates(locationCallback)
        this@BackgroundLocationService.stopSelf()
        super.onDestroy()
    }

    /**
     * The client reaches the service through serverInstance on the IBinder it receives when
     * binding.
     */
    inner class LocalBinder : Binder() {
        val serverInstance: BackgroundLocationService
            get() = this@BackgroundLocationService
    }

    companion object {
        /**
         * Set as the action on update intents built in this service.
         */
        const val ACTION_LOCATION_UPDATE =
            "com.belvito.driverapp.service.LocationUpdateService"
        /**
         * Set during setup in onCreate and cleared on every teardown path.
         */
        var backgroundLocationService: BackgroundLocationService? = null
        /**
         * Milliseconds timestamp of the last distance- or time-triggered post during a tour; 0
         * means the timer has not started.
         */
        var time: Long = 0
    }
}
