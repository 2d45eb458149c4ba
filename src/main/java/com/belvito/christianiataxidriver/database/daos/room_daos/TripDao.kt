/*
 * Reads and writes trip rows. A trip is found by server tour_id, by temp_tour_id, or by the flags
 * is_current, is_current_server and is_updated_on_server. Lists come back as MutableList<Trip?>.
 * Inserts replace a row with the same primary key and return the row id or ids.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvito.christianiataxidriver.database.entities.room_entities.Trip

@Dao
interface TripDao {

    /*READ OPERATION*/

    @Query("SELECT * FROM Trip ORDER BY start_time DESC")
    fun getAllTrips(): MutableList<Trip?>

    /**
     * The current trip here is the one with the latest start_time. It is returned as a list of at
     * most one element, empty when the table is empty.
     */
    @Query("SELECT * FROM Trip ORDER BY start_time DESC LIMIT 1")
    fun getCurrentTrip(): MutableList<Trip?>

    @Query("SELECT * FROM Trip WHERE is_updated_on_server =1")
    fun getTripsByUpdateOnServer(): MutableList<Trip?>

    @Query("SELECT * FROM TRIP WHERE tour_id = :tourId")
    fun getTourByTourId(tourId: Long): MutableList<Trip?>

    @Query("SELECT * FROM TRIP WHERE temp_tour_id = :tourId")
    fun getTourByTempId(tourId: Long): MutableList<Trip?>

    /**
     * The same value is compared with both columns, so one id finds a trip by either its server id
     * or its temporary id.
     */
    @Query("SELECT * FROM Trip WHERE tour_id = :tourId OR temp_tour_id = :tourId")
    fun getTourByTempOrTourId(tourId: Long): MutableList<Trip?>

    @Query("SELECT * FROM TRIP WHERE is_updated_on_server = 1 AND is_current =0")
    fun getTripsByIsCurrentAndServer(): MutableList<Trip?>

    /**
     * Because of the OR, rows flagged is_current = 1 come back even when their tour_id is
     * different.
     */
    @Query("SELECT * FROM Trip WHERE tour_id = :tourId OR is_current = 1")
    fun getTripsByIsCurrentOrTourId(tourId: Long): MutableList<Trip?>

    @Query("SELECT * FROM Trip WHERE is_current_server = 1 AND temp_tour_id=:tourId")
    fun getTripsByCurrentServerTempOrTourId(tourId: Int): Trip?

    @Query("SELECT total FROM Trip WHERE shift_id = :shiftId")
    fun getShiftTripCounts(shiftId: Int) : Long

    /*CREATE OPERATION*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addTrip(trip: Trip?): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addTripList(trips: List<Trip?>?): MutableList<Long>

    /*DELETE OPERATION*/

    @Query("DELETE FROM Trip where tour_id = :tourId")
    fun deleteTrip(tourId: Long)
}
