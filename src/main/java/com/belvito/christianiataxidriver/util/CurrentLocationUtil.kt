/*
 * Keeps the latest driver location in static state, recentres the home map on it and decides which
 * location fixes are worth syncing. setCurrentLocation stores each fix. The getters derive a
 * LatLng and single coordinates from it and return null until the first fix arrives.
 * isValidForSignalR separately tracks the bearing and time of the last accepted fix and updates
 * them only when it accepts one.
 */
package com.belvito.christianiataxidriver.util

import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.firebase.FirebaseVehicleLocationUtil
import com.belvito.christianiataxidriver.models.Location
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import kotlin.math.abs

class CurrentLocationUtil {
    companion object {
        private var currentLocation: Location? = null
        var location: android.location.Location? = null
        var latestBearing: Float? = null
        var lastLocationSyncTime: Long = 0

        fun setCurrentLocation(location: Location) {
            // Captured before the assignment and true only for the very first fix, so
            // unattendedTours runs at most once. It runs only if the map and a saved driver
            // already exist at that moment; later fixes never qualify.
            val isFirstTimeLocationFound = this.currentLocation == null
            this.currentLocation = location
            if (HomeActivity.map != null) {
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        location.latitude,
                        location.longitude
                    ), 17f
                )
                // moveCamera jumps without animation, and does so on every fix while the map
                // exists.
                cameraUpdate?.let {
                    HomeActivity.map?.moveCamera(it)
                }
                if (PrefsUtil.getDriverObject() != null) {
                    if (isFirstTimeLocationFound) {
                        FirebaseVehicleLocationUtil.unattendedTours(HomeActivity.homeActivity, "BookingId")
                    }
                }

            }
        }

        fun getCurrentLocation(): Location? {
            return this.currentLocation
        }

        fun getCurrentLatLng(): LatLng? = currentLatLng

        /**
         * Rebuilt from currentLocation on each read; currentLat and currentLong read through it,
         * so all three share its null rule.
         */
        @get:JvmName("currentLatLngValue")
        val currentLatLng: LatLng?
            get() {
                if (currentLocation == null) return null
                val currentLatLng = LatLng(currentLocation?.latitude?.toDouble() ?: 0.0,
                        currentLocation?.longitude?.toDouble() ?: 0.0)

                return currentLatLng
            }

        fun getCurrentLat(): Double? = currentLat

        @get:JvmName("currentLatValue")
        val currentLat: Double?
            get() {
                if (currentLocation == null) return null

                return currentLatLng?.latitude
            }

        fun getCurrentLong(): Double? = currentLong

        @get:JvmName("currentLongValue")
        val currentLong: Double?
            get() {
                if (currentLocation == null) return null
                return currentLatLng?.longitude
            }

        /**
         * Throttles syncing. The first call ever accepts. A fix with speed 0 is accepted only
         * after more than 30 s since the last accepted fix. A moving fix is accepted when a
         * bearing with accuracy 20 or less turned by at least 20 degrees, otherwise when
         * distanceDifference exceeds 0.5 or at least 30 s passed. Example: last bearing 90 and new
         * bearing 115 with accuracy 10 give a difference of 25 and are accepted, while accuracy 30
         * falls back to the distance and time test.
         */
        fun isValidForSignalR(location: android.location.Location, bearing: Float, bearingAccuracy: Float?, distanceDifference: Float): Boolean {
            var shouldSaveLocation = false
            if (lastLocationSyncTime == 0L) {
                latestBearing = bearing
                lastLocationSyncTime = System.currentTimeMillis()
                shouldSaveLocation = true
            } else {
                if (location.speed == 0f) {
                    if (DateTimeUtil.getDifferenceInSeconds(lastLocationSyncTime, System.currentTimeMillis()) > 30) {
                        shouldSaveLocation = true
                    }
                } else {
                    if (latestBearing != null) {
                        var isLocationInRange = false
                        if (bearingAccuracy != null && bearingAccuracy <= 20) {
                            val bearingDiff = abs(latestBearing!! - bearing)
                            isLocationInRange = bearingDiff >= 20f
                        }
                        // fall back to distance and elapsed time when the bearing has not changed enough
                        if (!isLocationInRange) {
                            isLocationInRange = distanceDifference > 0.5 || DateTimeUtil.getDifferenceInSeconds(lastLocationSyncTime, System.currentTimeMillis()) >= 30
                        }
                        if (isLocationInRange)
                            shouldSaveLocation = true
                    } else {
                        shouldSaveLocation = true
                    }
                }
            }
            // Only accepted fixes reset the reference bearing and time, so rejected fixes keep
            // counting elapsed time toward the 30 s limit.
            if (shouldSaveLocation) {
                latestBearing = bearing
                lastLocationSyncTime = System.currentTimeMillis()
            }
            return shouldSaveLocation
        }
    }
}
