/*
 * Stores trip points linked to a tour through trip_id or to a fare estimate through
 * fare_estimate_id. A lookup by id returns null when absent. Inserts replace by primary key.
 * Deletes remove either the given rows, matched by primary key, or all rows of one tour.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvito.christianiataxidriver.database.entities.room_entities.TripPointsItem

@Dao
interface TripPointsItemRoomDao {

    /*READ OPERATION*/

    @Query("SELECT * FROM TripPointsItem WHERE id = :id")
    fun getTripPointsByTripPointId(id: Long): TripPointsItem?

    @Query("SELECT * FROM TripPointsItem WHERE trip_id = :tourId")
    fun getTripPointsByTourId(tourId: Long): MutableList<TripPointsItem>

    /**
     * This filters only on fare_estimate_id, so matching points are returned whatever their
     * trip_id.
     */
    @Query("SELECT * FROM TripPointsItem WHERE fare_estimate_id = :fareEstimateId")
    fun getTripPointsByFareEstimateId(fareEstimateId: Long): MutableList<TripPointsItem>

    /*CREATE OPERATION*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTripPoints(tripPointsItem: TripPointsItem?)

    /*DELETE OPERATION*/
    @Delete
    fun deleteTripPoints(vararg tripPointsItem: TripPointsItem?)

    /**
     * Points linked to this tour only through fare_estimate_id, with a different trip_id, are
     * kept.
     */
    @Query("DELETE FROM TripPointsItem WHERE trip_id = :tourId")
    fun deleteTripPointsByTourId(tourId: Long)
}
