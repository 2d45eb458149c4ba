/*
 * Takes a Directions "routes" array and turns it into route state on the map, all stored on the
 * shared MultiPlacesUtil object. It decodes the polyline points off the main thread and replaces
 * the two route polylines. It sets index and next to the first segment and points the marker along
 * that segment from startPosition to endPosition. It moves the camera only on the first successful
 * call, guarded by the moveCamera flag. Only after all of that does it save the pickup as the last
 * location.
 */
package com.belvito.christianiataxidriver.util

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.util.common_util.AppUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

 /**
  * Draws the route from a Directions "routes" array, points the marker along its first segment and
  * centres the camera once. Any exception other than cancellation, such as a missing key or too few points, is printed and
  * swallowed, leaving the state set so far in place.
  */
 suspend fun moveCarAndAnimateRoutes(routesArray: JSONArray, map: GoogleMap, marker: Marker?, pickup: LatLng) {
    var directionsObject : JSONObject
    var overViewPolyline : JSONObject
    try {

        // Each route's overview polyline is decoded off the main thread
        for (i in 0 until routesArray.length()) {
            directionsObject = routesArray.getJSONObject(i)
            overViewPolyline = directionsObject.getJSONObject("overview_polyline")
            val polyline = overViewPolyline.getString("points")
            Timber.e("polyline is %s", polyline)
            // polyLineList is reassigned on every pass, so after the loop only the last route's
            // points remain; an empty array leaves the previous list in place.
            MultiPlacesUtil.polyLineList = withContext(Dispatchers.Default) { MultiPlacesUtil.decodePoly(polyline).toMutableList() }

        }

        // Removing the old lines first stops repeated calls from stacking polylines on the map.
        if (MultiPlacesUtil.greyPolyLine!=null) {
            MultiPlacesUtil.greyPolyLine!!.remove()
        }

        MultiPlacesUtil.polylineOptions = PolylineOptions()
        // A null runningActivity throws here, and the catch below swallows it.
        MultiPlacesUtil.polylineOptions!!.color(ContextCompat.getColor(AppUtils.runningActivity!!, R.color.colorPrimary))
        MultiPlacesUtil.polylineOptions!!.width(8f)
        MultiPlacesUtil.polylineOptions!!.addAll(MultiPlacesUtil.polyLineList!!)

        if (MultiPlacesUtil.blackPolyline!=null){
            MultiPlacesUtil.blackPolyline!!.remove()
        }

        MultiPlacesUtil.blackPolylineOptions = PolylineOptions()
        MultiPlacesUtil.blackPolylineOptions!!.width(8f)
        MultiPlacesUtil.blackPolylineOptions!!.color(Color.BLACK)
        // The black polyline is added with no points.
        MultiPlacesUtil.blackPolyline = map.addPolyline(MultiPlacesUtil.blackPolylineOptions!!)
        MultiPlacesUtil.greyPolyLine = map.addPolyline(MultiPlacesUtil.polylineOptions!!)

        // Trace for three points: index goes from -1 to 0 and next to 1, so the segment is point 0
        // to point 1. With one point, index becomes 0 but the second check (0 < 0) fails, so
        // startPosition and endPosition keep their earlier values.
        MultiPlacesUtil.index = -1
        MultiPlacesUtil.next = 1
        if (MultiPlacesUtil.index < MultiPlacesUtil.polyLineList!!.size - 1) {
            MultiPlacesUtil.index++
            MultiPlacesUtil.next = MultiPlacesUtil.index + 1
        }

        if (MultiPlacesUtil.index < MultiPlacesUtil.polyLineList!!.size - 1) {
            MultiPlacesUtil.startPosition = MultiPlacesUtil.polyLineList!![MultiPlacesUtil.index]
            MultiPlacesUtil.endPosition = MultiPlacesUtil.polyLineList!![MultiPlacesUtil.next]
        }

        MultiPlacesUtil.animateMarker(marker, MultiPlacesUtil.startPosition)
        // endPosition may come from an earlier call; if it was never set, this throws into the
        // catch.
        val latLng = MultiPlacesUtil.endPosition!!
        MultiPlacesUtil.lng = latLng.longitude
        MultiPlacesUtil.lat = latLng.latitude

        val lastlatLng = LatLng(MultiPlacesUtil.lat, MultiPlacesUtil.lng)
        if (marker != null) {
            // Centring the anchor makes the icon rotate about its middle when rotation is set to
            // the start-to-end bearing.
            marker.setAnchor(0.5f, 0.5f)
            marker.rotation = MultiPlacesUtil.getBearing(MultiPlacesUtil.startPosition, lastlatLng)
        }

        // Once moveCamera is true, later calls leave the camera where it is.
        if (!MultiPlacesUtil.moveCamera) {
            val cameraPosition = CameraPosition.Builder()
                .target(lastlatLng)
                .zoom(17f)
                .bearing(MultiPlacesUtil.getBearing(MultiPlacesUtil.startPosition, lastlatLng))
                .build()
            map.animateCamera(
                CameraUpdateFactory.newCameraPosition(cameraPosition)
            )
            MultiPlacesUtil.moveCamera = true
        }
        // Reached only when every step above succeeded.
        PrefsUtil.saveLastLocation(pickup)
    }catch (e: CancellationException){
        throw e
    }catch (e:Exception){
        e.printStackTrace()
    }


}
