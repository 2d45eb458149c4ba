/*
 * Checks a new device location against the current tour's trip points and reports to the server
 * each point that is not yet reached and lies within the auto-reach distance. It only goes on when
 * the device is online and a started tour is stored in preferences. It reads the trip points of
 * the latest fare estimate for the tour, and for each match it builds a TripPointReached request
 * and passes it to TripPointReachedCoroutine on the main thread. The point is marked as reached
 * later, in TripPointReachedResponse.
 */
package com.belvito.christianiataxidriver.util

import android.location.Location

import com.belvito.christianiataxidriver.database.daos.custom_daos.CCalculateFareDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripPointsDao
import com.belvito.christianiataxidriver.database.entities.room_entities.CalculateFareResponseModel
import com.belvito.christianiataxidriver.database.entities.room_entities.TripPointsItem
import com.belvito.christianiataxidriver.models.requestModels.TripReachApi.TripPointReached
import com.belvito.christianiataxidriver.util.common_util.DistanceUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IsTripPointReachedCoroutine(private val location: Location){

    suspend operator fun invoke() {
        // Returns early when offline or when no tour info is stored. The !! below relies on this
        // null check.
        if (!ConnectivityUtil.isConnected() || PrefsUtil.getPrefTourInfo() == null) {
            return
        }
        val prefTourInfo = PrefsUtil.getPrefTourInfo()
        if (!prefTourInfo!!.isTripStarted) {
            return
        }
        try {
            val waypointLocation = Location("")
            // If the DAO gives null or an empty list, an exception is thrown here and caught at
            // the end, so nothing is reported.
            val cCalculateFares: List<CalculateFareResponseModel> =
                CCalculateFareDao.getCalculateFareResponseObjectByTourId(PrefsUtil.getTourId().toLong())!!
            // The last estimate in the list is taken as the current one.
            val calculateFareResponse: CalculateFareResponseModel =
                cCalculateFares.get(cCalculateFares.size - 1)
            val tripPointsItems: List<TripPointsItem> = CTripPointsDao.getTripPointsByFareEstimateId(calculateFareResponse.fareEstimateId)!!
            val size: Int = tripPointsItems.size
            // The first trip point is skipped
            for (i in 1..size - 1) {
                // With fewer than two points the range is empty and nothing is checked.
                val item: TripPointsItem = tripPointsItems.get(i)
                if (!item.isIsReached) {
                    waypointLocation.latitude = tripPointsItems.get(i).latitude
                    waypointLocation.longitude = tripPointsItems.get(i).longitude
                    val distance: Float = DistanceUtil.calculateDistance(location, waypointLocation)
                    // Several unreached points can match in one call, and each one is sent as its
                    // own request.
                    if (distance <= Constant.getAutoReachDistanceInMeters()) {
                        val pointReached = TripPointReached()
                        pointReached.setTripPointId(item.tripPointsId!!)
                        pointReached.setReachedType(0)
                        pointReached.setTourId(PrefsUtil.getTourId().toInt())
                        pointReached.setVehLat(CurrentLocationUtil.getCurrentLocation()!!.latitude)
                        pointReached.setVehLng(CurrentLocationUtil.getCurrentLocation()!!.longitude)
                        if (PrefsUtil.getVehicleLocation() != null) {
                            if (PrefsUtil.getVehicleLocation().zoneId != null) {
                                pointReached.setVehZoneId(PrefsUtil.getVehicleLocation().zoneId!!)
                            }
                        }
                        pointReached.setMeterReading(PrefsUtil.getMeterReading())
                        pointReached.setIsManualReach(false)
                        // Switches to the main thread to send the request. The loop goes on only
                        // after that call returns.
                        withContext(Dispatchers.Main) {
                            TripPointReachedCoroutine(pointReached, i, item).invoke()
                        }

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
