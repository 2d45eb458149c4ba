/*
 * Computes the great-circle distance in meters between two points using the haversine formula,
 * with one overload for Location and one for LatLng that share the same math, plus a decimal
 * rounding helper. A null on either side logs an error and returns 0.
 */
package com.belvito.christianiataxidriver.util.common_util

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import timber.log.Timber

object DistanceUtil {

    fun calculateDistance(location1: Location?, location2: Location?): Float {

        if (location1 != null && location2 != null) {
            val latitudeEnd = Math.toRadians(location2.latitude - location1.latitude)
            val longitudeEnd = Math.toRadians(location2.longitude - location1.longitude)

            // a is the haversine of the central angle, built from the latitude and longitude
            // differences in radians and scaled by the cosines of both latitudes.
            val a = sin(latitudeEnd / 2) * sin(latitudeEnd / 2) +
                    cos(Math.toRadians(location1.latitude)) * cos(Math.toRadians(location2.latitude)) *
                    sin(longitudeEnd / 2) * sin(longitudeEnd / 2)

            val c = 2 * atan2(sqrt(a), sqrt(1 - a))
            val rside = 3958.75 // Earth's radius in miles; multiplied by 1609 to get meters
            val distance = rside * c * 1609
            return distance.toFloat()
        }

        Timber.e("For Calculating distance location can't be null")
        return 0.0f
    }


    /**
     * Same math as the Location overload, so any change to the formula or radius has to be made in
     * both.
     */
    fun calculateDistance(location1: LatLng?, location2: LatLng?): Float {

        if (location1 != null && location2 != null) {
            val latitudeEnd = Math.toRadians(location2.latitude - location1.latitude)
            val longitudeEnd = Math.toRadians(location2.longitude - location1.longitude)

            val a = sin(latitudeEnd / 2) * sin(latitudeEnd / 2) +
                    cos(Math.toRadians(location1.latitude)) * cos(Math.toRadians(location2.latitude)) *
                    sin(longitudeEnd / 2) * sin(longitudeEnd / 2)

            val c = 2 * atan2(sqrt(a), sqrt(1 - a))
            val rside = 3958.75 // Earth's radius in miles; multiplied by 1609 to get meters
            val distance = rside * c * 1609
            return distance.toFloat()
        }

        Timber.e("For Calculating distance location can't be null")
        return 0.0f
    }

    /**
     * Scales by 10^precision, rounds to the nearest integer, then scales back; for example,
     * round(3.14159, 2) uses a multiplier of 100, giving 314.159, then 314, then 3.14.
     */
    fun round(value: Double, precision: Int): Double {
        val multiplier =  10.0.pow(precision.toDouble()).toInt()
        return (value * multiplier).roundToInt() / multiplier.toDouble()
    }

}
