/*
 * Forwards a computed distance to an optional callback, then updates HomeActivity for this
 * location. It dismisses the location progress dialog and clears the pending API-call state. It
 * adds the distance to the trip while a trip is started and not stopped. It saves the location and
 * time as the last accurate fix, then refreshes the meter reading and the distance shown.
 */
package com.belvito.christianiataxidriver

import android.location.Location

import com.belvito.christianiataxidriver.models.LastAccurateLocationModel
import com.belvito.christianiataxidriver.tour.TourStartedInfo
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.util.DialogUtil
import com.belvito.christianiataxidriver.util.LocationUtil
import com.belvito.christianiataxidriver.util.PrefsUtil

import timber.log.Timber

class CalculateDistanceListener(private val callback: CalculateDistanceCallback?,
                                private val activity: HomeActivity,
                                private val location: Location) : CalculateDistanceCallback {

    override fun onDistanceCalculated(distance: Double) {
        // The wrapped callback runs first, before any activity state is reset.
        callback?.onDistanceCalculated(distance)

        DialogUtil.dismissProgressDialog(LocationUtil.dialog)
        activity.apiCallSentTime = 0
        activity.isApiCallSent = false
        Timber.e("Hiding progress for location, on distance: %s calculated", distance)
        // This stores a timestamp, which is reused below as lastCalculatedTime.
        activity.timeDiff = System.currentTimeMillis()
        val prefTourInfo = PrefsUtil.getPrefTourInfo()

        if (TourUtils.isTripStarted() && !TourUtils.isTourStopped)
            TourStartedInfo.addMetersInDistance(distance)
        HomeActivity.latLongDifference = location
        val lastAccurateLocationModel = LastAccurateLocationModel()
        lastAccurateLocationModel.lastCalculatedLocation = location
        lastAccurateLocationModel.lastCalculatedTime = activity.timeDiff
        // When no tour info is saved, the new fix is dropped and null is passed to
        // savePrefTourInfo.
        prefTourInfo?.lastAccurateLocationModel = lastAccurateLocationModel
        PrefsUtil.savePrefTourInfo(prefTourInfo)
        Timber.e("Calling SetMeter Reading with distance : ${distance.toFloat()}")
        activity.setMeterReading(distance.toFloat(), location)
        HomeActivity.updateDistance()
    }

}
