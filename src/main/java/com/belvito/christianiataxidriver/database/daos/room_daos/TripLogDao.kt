/*
 * Stores trip log rows and reads them by tour_id, temp_tour_id and the flags is_current,
 * is_current_server, is_updated_on_server and is_updatedStatus. Lists sorted on count_no return
 * the highest count first. The inserts replace rows with the same primary key and return row ids.
 * TripLogTransactionDao writes the same rows inside a transaction.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvito.christianiataxidriver.database.entities.room_entities.TripLog

@Dao
interface TripLogDao {

    /*READ OPERATION*/

    @Query("SELECT * FROM TripLog WHERE tour_id = :tourId ORDER BY count_no DESC")
    fun getTripLogsByTourId(tourId: Long): MutableList<TripLog>

    /**
     * Returns at most 20 rows, highest count_no first, only rows flagged is_updated_on_server = 1.
     * temp_tour_id is not used despite the name.
     */
    @Query("SELECT * FROM TripLog WHERE tour_id = :tourId AND is_updated_on_server = 1 ORDER BY count_no DESC LIMIT 20")
    fun getTripLogsByTourTempAndId(tourId: Long): MutableList<TripLog>

    /**
     * This filters on the opposite flag value: only rows with is_updated_on_server = 0, highest id
     * first.
     */
    @Query("SELECT * FROM TripLog WHERE is_updated_on_server = 0 ORDER BY id DESC")
    fun getTripLogsByUpdateOnServer(): MutableList<TripLog>

    @Query("SELECT * FROM TripLog")
    fun getAllTripLogs() : MutableList<TripLog>

    /**
     * With OR, this also returns rows of other tours whose is_current is 0. The AND version below
     * keeps to the given tour.
     */
    @Query("SELECT * FROM TripLog WHERE tour_id = :tourId OR is_current = 0")
    fun getTripLogsByIsCurrentOrTourId(tourId: Long): MutableList<TripLog>

    @Query("SELECT * FROM TripLog WHERE tour_id = :tourId AND is_current = 0")
    fun getTripLogsByIsCurrentAndTourId(tourId: Long): MutableList<TripLog>

    @Query("SELECT * FROM TripLog WHERE tour_id = :tourId AND is_current_server = 0")
    fun getTripLogsByCurrentUpdateServerAndTourId(tourId: Long): MutableList<TripLog>

    /**
     * The parentheses keep the OR inside, so a row needs is_current_server = 1 and a match on
     * either id.
     */
    @Query("SELECT * FROM TripLog WHERE is_current_server = 1 AND (temp_tour_id = :tempId OR tour_id = :tourId)")
    fun getTripLogsByCurrentServerTempOrTourId(tempId: Int, tourId: Int): MutableList<TripLog>

    @Query("SELECT * FROM TripLog WHERE temp_tour_id = :tempId AND is_current_server= 0")
    fun getTripLogsByCurrentUpdateServerAndTempId(tempId: Long): MutableList<TripLog>

    @Query("SELECT * FROM TripLog WHERE is_updatedStatus = 0 AND is_current = 1 ORDER BY count_no DESC ")
    fun getTripLogsByIsCurrentAndId(): MutableList<TripLog>

    /**
     * With OR, rows flagged is_current = 1 come back whatever their temp_tour_id.
     */
    @Query("SELECT * FROM TripLog WHERE temp_tour_id = :tourId OR is_current = 1 ORDER BY count_no DESC")
    fun getTripLogsByIsCurrentAndTempId(tourId: Long): MutableList<TripLog>

    /*CREATE OPERATION*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addTripLog(tripLog: TripLog?): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addTripLogsList(tripLogs: List<TripLog?>?): List<Long>

    /*DELETE OPERATION*/

    @Query("DELETE FROM TripLog WHERE tour_id = :tourId")
    fun deleteByTourId(tourId: Long)
}
