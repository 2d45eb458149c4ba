/*
 * Singleton that forwards trip point queries, inserts and deletes to the Room DAO from
 * MyRoomDatabase.getInstance(), and logs each result or inserted object as Gson JSON through
 * Timber at error level. Null results become an empty list or a blank TripPointsItem, except in
 * the fare-estimate lookup, which returns null.
 */
package com.belvito.christianiataxidriver.database.daos.custom_daos

import com.belvito.christianiataxidriver.database.MyRoomDatabase
import com.belvito.christianiataxidriver.database.entities.room_entities.TripPointsItem
import com.google.gson.Gson
import timber.log.Timber

object CTripPointsDao{

    /**
     * Returns the DAO result unchanged, so callers must handle null; Gson writes a null result to
     * the log as the text null.
     */
    fun getTripPointsByFareEstimateId(fareEstimateId: Long): MutableList<TripPointsItem>? {
        val tripsPoints= MyRoomDatabase.getInstance().tripsPointsItemDao()
            ?.getTripPointsByFareEstimateId(fareEstimateId)
        Timber.e("RoomDB Trip points by fare Estimate id: %s",
            Gson().toJson(tripsPoints).toString())
        return tripsPoints
    }

    fun insertTripPointObject(tripPoint: TripPointsItem) {
        MyRoomDatabase.getInstance().tripsPointsItemDao()
            ?.insertTripPoints(tripPoint)
        Timber.e("RoomDB Insert Trip Point Object: %s",Gson().toJson(tripPoint).toString() )
    }

    fun getTripPointsByTourId(tourId: Long): List<TripPointsItem> {
        val response= MyRoomDatabase.getInstance().tripsPointsItemDao()
            ?.getTripPointsByTourId(tourId)
        Timber.e("RoomDB Trip points by Tour id: %s",
            Gson().toJson(response).toString() )
        return response ?: arrayListOf()
    }

    /**
     * A missing row yields a new default TripPointsItem instead of null.
     */
    fun getTripPointByTripPointId(id: Long): TripPointsItem {
        val tripPointObject = MyRoomDatabase.getInstance().tripsPointsItemDao()
            ?.getTripPointsByTripPointId(id)
        Timber.e("RoomDB Trip points by Tour id: %s",
            Gson().toJson(tripPointObject).toString() )
        return tripPointObject ?: TripPointsItem()
    }

    /**
     * Reads the tour's points first and then spreads them into the vararg delete; with no matches,
     * the delete gets an empty array.
     */
    fun deleteTripPointsByTourId(tourId: Long) {
        val tripPoints = getTripPointsByTourId(tourId)
        MyRoomDatabase.getInstance().tripsPointsItemDao()
            ?.deleteTripPoints(*tripPoints.toTypedArray())
    }
}
