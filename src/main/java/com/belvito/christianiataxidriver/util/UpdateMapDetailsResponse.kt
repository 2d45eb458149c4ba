/*
 * Handles the result of a directions request made for the map. On success it parses the body and
 * passes the routes array, with the map, pickup and marker, to MultiPlacesUtil.moveCarAndAnimate.
 * On failure it logs details to analytics and schedules a retry for as long as the same tour stays
 * active. isDirectionApiCalled is cleared in both outcomes.
 */
package com.belvito.christianiataxidriver.util

import android.os.Bundle
import android.os.Handler
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson
import cz.msebera.android.httpclient.Header
import java.nio.charset.Charset
import org.json.JSONObject

class UpdateMapDetailsResponse(
    private val googleMap: GoogleMap,
    private val pickUp : LatLng,
    private val marker: Marker?) : IRestResponse() {

    override fun onSuccess(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?) {
        // In-app navigation is turned off on every success, before the body is parsed.
        MultiPlacesUtil.inAppNavigationEnabled = false
        FirebaseAnalyticsUtil.logDirectionsApiCall(BuildUtils.placesApiKey, null, true)

        // A null body or bad JSON is logged here and not rethrown. isDirectionApiCalled is cleared
        // on every path.
        try {
            val resp = String(responseBody!!, Charset.forName("UTF-8"))
            val obj = JSONObject(resp)
            val routesArray = obj.getJSONArray("routes")
            MultiPlacesUtil.moveCarAndAnimate(googleMap, pickUp, marker,routesArray)
            MultiPlacesUtil.isDirectionApiCalled = false
        } catch (e: Exception) {

            MultiPlacesUtil.isDirectionApiCalled = false
            e.printStackTrace()
            ErrorLogUtil.logError("Exception: PlacesUtil Line number 588", e.toString(), e)
        }
        MultiPlacesUtil.isDirectionApiCalled = false
    }

    override fun onFailure(statusCode: Int, headers: Array<out Header>?, responseBody: ByteArray?, error: Throwable?) {
        MultiPlacesUtil.isDirectionApiCalled = false
        val bundle = Bundle()
        bundle.putInt("StatusCode", statusCode)
        try {
            if (responseBody != null)
                bundle.putString("responseBody", String(responseBody, Charset.forName("UTF-8")))
            // Errors while filling the bundle are swallowed, so the analytics call below still
            // runs.
            if (error != null) bundle.putString("throwable", Gson().toJson(error))
        } catch (ex: Exception) {
        }
        FirebaseAnalyticsUtil.logDirectionsApiCall(BuildUtils.placesApiKey, bundle, false)
        // This snapshot is compared with the current tour id when the delayed block runs.
        MultiPlacesUtil.tourId = PrefsUtil.getTourId().toInt()
        // Each retry waits the current interval, and each new failure on the same tour adds 10
        // seconds: 5000 ms now, then 15000 ms after the next failure.
        Handler().postDelayed({
            // A retry happens only when the tour id is above 1 and has not changed since the
            // failure; otherwise the interval goes back to 5000 ms and the snapshot is cleared.
            if (PrefsUtil.getTourId().toInt() > 1 && MultiPlacesUtil.tourId == PrefsUtil.getTourId().toInt()) {
                MultiPlacesUtil.intervalForFailedDirectionApiRetry += 10000
                MultiPlacesUtil.updateMapDetails()
            } else {
                MultiPlacesUtil.intervalForFailedDirectionApiRetry = 5000
                MultiPlacesUtil.tourId = 0
            }
        }, MultiPlacesUtil.intervalForFailedDirectionApiRetry)
    }
}
