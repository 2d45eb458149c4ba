/*
 * Handles the server's reply to a trip-point-reached report. On success it marks the point in the
 * waypoint list and saves it as reached. On failure it only logs.
 */
package com.belvito.christianiataxidriver.util

import com.belvito.christianiataxidriver.database.entities.room_entities.TripPointsItem
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.ui.trip_start.TourStartedFragment

import cz.msebera.android.httpclient.Header

import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripPointsDao

import timber.log.Timber

class TripPointReachedResponse(private val i: Int,  private val item: TripPointsItem) :
    IRestResponse() {

    override fun onSuccess(
        statusCode: Int,
        headers: Array<Header?>,
        responseBody: ByteArray
    ) {
        TourStartedFragment.tourAddressesWayPointsRecyclerViewAdapter?.setTripPointsAsReached(i)
        // Saving the flag makes later location checks skip this point. After a failure the point
        // stays unreached and can be reported again.
        item.isIsReached=true
        CTripPointsDao.insertTripPointObject(item)
    }

    override fun onFailure(
        statusCode: Int,
        headers: Array<Header?>,
        responseBody: ByteArray,
        error: Throwable
    ) {
        Timber.e("Failure: MultiPlaces Util isTripPointReached")
    }
}
