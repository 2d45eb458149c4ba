/*
 * Keeps trip addresses keyed by tour. The read returns null when no row has the tour id, and only
 * one row if several do. add replaces a row by primary key. The read takes an Int tour id while
 * the delete takes a Long.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvito.christianiataxidriver.database.entities.room_entities.TripAddress

@Dao
interface TripAddressDao {

    /*READ OPERATION*/

    @Query("SELECT * FROM TripAddress WHERE tour_id = :tour_Id ")
    fun getTripAddressByTourId(tour_Id: Int): TripAddress?

    /*CREATE OPERATION*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(tripAddress: TripAddress)

    /*DELETE OPERATION*/
    @Query("DELETE FROM TripAddress WHERE tour_id = :tourId ")
    fun deleteTripAddressByTourId(tourId: Long)

}
