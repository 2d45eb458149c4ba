/*
 * Returns the LatLng points of an encoded polyline string through MultiPlacesUtil.decodePoly.
 */
package com.belvito.christianiataxidriver.util

import com.google.android.gms.maps.model.LatLng

class DecodePolylineCoroutine(private val polyline: String) {

    operator fun invoke(): List<LatLng> {
        return MultiPlacesUtil.decodePoly(polyline)
    }

}
