/*
 * Computes the initial great-circle bearing from begin to end in degrees. It writes the result
 * into the shared brng reference instead of returning it.
 */
package com.belvito.christianiataxidriver.util

import com.google.android.gms.maps.model.LatLng

import kotlin.jvm.internal.Ref

class GetBearingCoroutine(private val begin: LatLng?, private val end: LatLng?, private val brng: Ref.DoubleRef) {

    operator fun invoke() {
        val x: Double
        val y: Double
        val lat1: Double = begin!!.latitude * 3.14159 / 180.0
        val lon1: Double = begin.longitude* 3.14159 / 180.0
        val lat2: Double = end!!.latitude * 3.14159 / 180.0
        val lon2: Double = end.longitude * 3.14159 / 180.0
        y = Math.sin(lon2 - lon1) * Math.cos(lat2)
        x= Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1)
        brng.element = Math.atan2(y, x)
        brng.element = Math.toDegrees(brng.element)
        // This maps the atan2 range of -180..180 onto 0..360. For example, -90 becomes 270, and
        // moving from (0,0) to (0,1) gives 90.
        brng.element = (brng.element + 360.0) % 360.0
    }
}
