/*
 * Holds shared location helpers for the driver app. It checks GPS fixes against the driver's
 * configured accuracy and speed limits, checks device location settings, computes great-circle
 * distances, and geocodes addresses. For longer hops it can replace the straight-line distance
 * with a road distance from a directions call, throttled by the shared distanceApiCallTime. It
 * also manages one shared progress dialog that is shown while waiting for a fix.
 */
package com.belvito.christianiataxidriver.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import com.belvito.christianiataxidriver.CalculateDistanceCallback
import com.belvito.christianiataxidriver.DistanceAPICallback
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.response_models.distance_matrix.DistanceMatrixApiResponse
import com.belvito.christianiataxidriver.ui.authentication.LoginActivity
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.belvito.christianiataxidriver.util.places_util.PlacesUtil
import com.belvito.christianiataxidriver.util.taximeterutils.TaxiMeterUtil
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.io.IOException

object LocationUtil {
    var dialog: ProgressDialog? = null


    /**
     * Geocodes an address to its first match and returns null when the geocoder throws an
     * IOException.
     */
    fun convertToLatLng(context: Context, address: String): LatLng? {
        val coder = Geocoder(context)

        try {
            return LatLng(
                coder.getFromLocationName(address, 1)!![0].latitude,
                coder.getFromLocationName(address, 1)!![0].longitude
            )
        } catch (ex: IOException) {
        }
        return null
    }

    /**
     * Distance in meters that the straight-line displacement must exceed before the directions
     * call is tried.
     */
    const val DISPLACEMENT_THRESHOLD = 1000
    /**
     * A fix counts as valid only if it reports both accuracy and speed. Accuracy must be within
     * the configured maximum (13 m when no driver config exists), and speed must be at or above
     * the configured threshold (0.0 by default). For example, with no config, a fix with accuracy
     * 10 and no speed value returns false.
     */
    fun isLocationValid(location: Location): Boolean {
        val driver = PrefsUtil.getDriverObject()
        var isAccurateEnough = false
        var isSpeedGreater = false
        if (location.hasAccuracy()) {
            isAccurateEnough =
                location.accuracy <= (driver?.config?.GPSMaxAccuracy ?: 13)
            if (location.hasSpeed()) {
                isSpeedGreater =
                    location.speed.toDouble() >= (driver?.config?.threshholdSpeed
                        ?: 0.0).toDouble()

            }
        }
        return isAccurateEnough && isSpeedGreater
    }

    /**
     * Same accuracy test as isLocationValid, but with no speed requirement; a fix without an
     * accuracy value is rejected.
     */
    fun isLocationAccuracyValid(location: Location): Boolean {
        val driver = PrefsUtil.getDriverObject()
        var isAccurateEnough = false
        if (location.hasAccuracy()) {
            isAccurateEnough =
                location.accuracy <= (driver?.config?.GPSMaxAccuracy ?: 13)
        }
        return isAccurateEnough
    }

    @SuppressLint("MissingPermission")
    fun isGPSEnabled(context: Context): Boolean {
        val locationManager =
            (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)
        // A missing location service is logged to Timber and Crashlytics and treated as GPS off.
        if (locationManager == null) {
            val message =
                "GPS status was checking but couldn't get location manager from location service"
            Timber.e(message)
            FirebaseCrashlytics.getInstance().log(
                "E/TAG: Location service: $message"
            )
            return false
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    }


    /**
     * Haversine distance in meters, using an earth radius in miles that is then multiplied by 1609
     * meters per mile. For example, two points one degree of latitude apart give c ≈ 0.017453 rad,
     * 3958.75 × c ≈ 69.09 miles, and about 111,170 m. Returns 0 if either point is null.
     */
    fun calculateDisplacement(origin: Location?, destination: Location?): Float {
        if (origin != null && destination != null) {
            val r = 3958.75
            val latDiff = Math.toRadians(destination.latitude - origin.latitude)
            val lngDiff = Math.toRadians(destination.longitude - origin.longitude)
            val a = Math.sin(latDiff / 2) * Math.sin(latDiff / 2) +
                    Math.cos(Math.toRadians(origin.latitude)) * Math.cos(Math.toRadians(destination.latitude)) *
                    Math.sin(lngDiff / 2) * Math.sin(lngDiff / 2)
            val c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
            return (r * c * 1609).toFloat() // convert miles into meters
        }
        return 0f
    }


    /**
     * LatLng overload of the same haversine formula, used by calculateDistance on coordinates
     * copied out of Location objects.
     */
    fun calculateDisplacement(origin: LatLng?, destination: LatLng?): Float {
        if (origin != null && destination != null) {
            val r = 3958.75
            val latDiff = Math.toRadians(destination.latitude - origin.latitude)
            val lngDiff = Math.toRadians(destination.longitude - origin.longitude)
            val a = Math.sin(latDiff / 2) * Math.sin(latDiff / 2) +
                    Math.cos(Math.toRadians(origin.latitude)) * Math.cos(Math.toRadians(destination.latitude)) *
                    Math.sin(lngDiff / 2) * Math.sin(lngDiff / 2)
            val c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
            return (r * c * 1609).toFloat() // convert miles into meters
        }
        return 0f
    }


    /**
     * Timestamp in milliseconds of the last directions request; 0 means none has been made yet.
     */
    var distanceApiCallTime = 0L
    /**
     * Works out a trip segment distance and hands it to the callback. Short hops, or any hop with
     * no network, report the haversine displacement directly. Hops over DISPLACEMENT_THRESHOLD ask
     * PlacesUtil for a road distance instead. The accuracy and speed arguments are used only in
     * the analytics strings.
     */
    private fun calculateDistance(
        origin: Location,
        originLocationAccuracy: Float,
        originSpeed: Float,
        destination: Location,
        destinationAccuracy: Float,
        destinationSpeed: Float,
        callback: CalculateDistanceCallback
    ) = runBlocking {

        val source = LatLng(origin.latitude, origin.longitude)
        val dest = LatLng(destination.latitude, destination.longitude)
        // Both estimates are speed multiplied by the gap between the two fix times, and they are
        // only logged.
        Timber.e(
            "LocationUtil Estimated Distance for origin " + calculateEstimatedDistance(
                origin,
                DateTimeUtil.getDifferenceInSeconds(origin.time, destination.time)
            )
        )
        Timber.e(
            "LocationUtil Estimated Distance for destination " + calculateEstimatedDistance(
                destination,
                DateTimeUtil.getDifferenceInSeconds(origin.time, destination.time)
            )
        )
        var displacement = calculateDisplacement(source, dest)
        if (displacement > DISPLACEMENT_THRESHOLD && ConnectivityUtil.isNetworkAvailable()) {
            // skip the distance API if it was called less than 10 seconds ago
            if (distanceApiCallTime > 0 && DateTimeUtil.getDifferenceInSeconds(
                    distanceApiCallTime,
                    System.currentTimeMillis()
                ) < 10
            ) {
                return@runBlocking
            }

            // Recorded before the request goes out, so a second call within 10 seconds is skipped
            // even if this one has not answered yet.
            distanceApiCallTime = System.currentTimeMillis()
            PlacesUtil.updateEtaForDispatching(source, dest, object : DistanceAPICallback {
                override fun onSuccess(response: String) {
                    try {
                        Timber.e("GOOGLE_DIRECTION_API_RESPONSE: $response")

                        //direction api distance =googleCalculatedDistance
                        var googleCalculatedDistance: Float? = null

                        //converting direction api response into kotlin object
                        var distanceApiResponse: DistanceMatrixApiResponse? = null
                        try {
                            distanceApiResponse = Gson().fromJson(
                                response,
                                DistanceMatrixApiResponse::class.java
                            )
                        } catch (e: Exception) {
                            //json exception
                            ErrorLogUtil.logException(e)
                        }

                        //saving value from google response object into variable "googleCalculatedDistance"
                        if (distanceApiResponse != null) {
                            try {
                                // The road distance is read from the first route's first leg. If
                                // any part is missing it becomes 0, and an exception falls back to
                                // the straight-line value.
                                val rows = distanceApiResponse.routes
                                val elements = rows?.get(0)
                                val distanceObject = elements?.legs?.get(0)?.distance
                                googleCalculatedDistance = distanceObject?.value?.toFloat() ?: 0f

                            } catch (ex: Exception) {
                                googleCalculatedDistance = displacement
                                ErrorLogUtil.logException(ex)
                            }
                            Timber.e(
                                "google calculated distance: $googleCalculatedDistance"
                            )
                            // A positive road distance replaces the displacement. For example, a
                            // 1500 m straight line with a 2100 m route reports 2100. A zero result
                            // keeps the straight-line value, clamped to be non-negative.
                            if (googleCalculatedDistance!! > 0) {
                                displacement = googleCalculatedDistance!!
                            } else {
                                if (displacement < 0) {
                                    displacement = 0f
                                }
                            }

                            //calling callback with calculated distance
                            callback.onDistanceCalculated(displacement.toDouble())
                        } else {
                            //kotlin object of direction api response is null
                            //sending displacement
                            callback.onDistanceCalculated(displacement.toDouble())
                        }

                        Timber.e(
                            "AT The end distance calculated: " + displacement.toDouble()
                        )
                        val calculatedDistance = displacement
                        val originStr =
                            "Origin: " + source.latitude + ", " + source.longitude + ", Accuracy: " + originLocationAccuracy + ", Speed: " + originSpeed
                        val destinationStr =
                            "Destination: " + dest.latitude + ", " + dest.longitude + ", Accuracy : " + destinationAccuracy + ", Speed: " + destinationSpeed
                        // Logs both distances and the endpoints against the current tour ID and
                        // fare type, together with the raw response.
                        FirebaseAnalyticsUtil.logDirectionApiCallWhenCalculateDistanceInTour(
                            googleCalculatedDistance,
                            calculatedDistance,
                            originStr,
                            destinationStr,
                            PrefsUtil.getTourId().toInt(),
                            PrefsUtil.getPrefTourInfo()?.fareType?.fareTypeId,
                            response
                        )

                    } catch (e: Exception) {
                        // Any failure while handling the response still reports the straight-line
                        // displacement, clamped at 0.
                        callback.onDistanceCalculated(if (displacement >= 0) displacement.toDouble() else 0.0)
                    }
                }

                override fun onFailure(failure: String?) {
                    callback.onDistanceCalculated(if (displacement >= 0) displacement.toDouble() else 0.0)
                }
            })
        } else {

            callback.onDistanceCalculated(
                if (displacement >= 0) displacement.toDouble() else 0.0
            )
        }
    }


    /**
     * Speed is in meters per second, so the result is in meters when elapsedTime is in seconds.
     * For example, 10 m/s over 5 s gives 50 m.
     */
    fun calculateEstimatedDistance(
        location: Location,
        elapsedTime: Long
    ): Double {
        return location.speed.toDouble() * elapsedTime
    }


    /**
     * Public entry point that unpacks each fix's accuracy and speed for the private overload.
     */
    fun calculateDistance(
        origin: Location,
        destination: Location,
        callback: CalculateDistanceCallback
    ) {
        calculateDistance(
            origin,
            origin.accuracy,
            origin.speed,
            destination,
            destination.accuracy,
            destination.speed,
            callback
        )


    }


    /** Show the Location loader,while we get the location
     */
    fun showLocationDialog(): ProgressDialog? {
        // Prefers the home screen's activity, falls back to the login activity, and gives up with
        // null when neither is set.
        val context: Activity =
            if (HomeActivity.homeActivity != null) HomeActivity.homeActivity!!
            else if (LoginActivity.loginActivity != null) LoginActivity.loginActivity!!
            else null ?: return null
        // No dialog is shown in the Alberen meter flow.
        if (TaxiMeterUtil.isAlberenMeterFlow())
            return null
        // Replaces any earlier dialog so that only one location loader is tracked in the shared
        // field.
        if (dialog != null) {
            if (dialog?.isShowing() == true)
                DialogUtil.dismissProgressDialog(
                    dialog
                )
            dialog = null
        }
        dialog = ProgressDialog(context)
        dialog?.setMessage("please wait, while we get your accurate location")
        dialog?.setTitle("Location")
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false) // shows progress strictly.

        dialog?.show()
        // The delayed dismiss captures this dialog instance, so a newer dialog stored in the field
        // later is not closed by this timer.
        val shownDialog = dialog
        //Handler to dismiss dialog after 30 seconds
        Handler().postDelayed({
            // Skips the dismiss when the owning activity is finishing or destroyed; other dismiss
            // errors are swallowed.
            if (!context.isFinishing && !context.isDestroyed)
                try {
                    shownDialog?.dismiss()
                } catch (ex: Exception) {
                }
        }, 30000)
        return dialog
    }

    /**
     * Checks the system location switch rather than GPS alone, so network-only location modes also
     * count as enabled.
     */
    fun isLocationEnabled(context: Context): Boolean {
        val locationMode: Int
        // From KitKat on, the location mode setting is read; any mode other than OFF counts as
        // enabled, and a missing setting counts as disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(
                    context.contentResolver,
                    Settings.Secure.LOCATION_MODE
                )
                return locationMode != Settings.Secure.LOCATION_MODE_OFF
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                return false
            }

        } else {
            // Before KitKat, location is enabled if the allowed-providers list is non-empty.
            val locationProviders = Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED
            )
            return !TextUtils.isEmpty(locationProviders)
        }
    }
}
