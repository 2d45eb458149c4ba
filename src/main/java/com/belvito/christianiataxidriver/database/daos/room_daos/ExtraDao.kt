/*
 * Stores extra-charge rows for tours, and every read returns them newest first by created_at.
 * Reads filter by payment, by tour (only rows with is_updated_on_server = 1), or by tour id or
 * temporary tour id. Rows are deleted one at a time, or all rows of a tour at once.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvito.christianiataxidriver.database.entities.room_entities.Extra

@Dao
interface ExtraDao {

    /*CREATE OPERATION*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertExtrasObject(extra: Extra)

    /*READ OPERATION*/

    @Query("SELECT * FROM Extra WHERE payment_id = :paymentId Order By created_at DESC")
    fun getExtrasByPaymentId(paymentId: Long) : List<Extra>

    @Query("SELECT * FROM Extra WHERE trip_id = :tourId AND is_updated_on_server =1 Order By created_at DESC" )
    fun getExtrasByTourId(tourId: Long) : List<Extra>

    /**
     * Because of the OR, a row whose temp_tour_id matches is returned even when its trip_id is
     * different or not yet set, and the reverse also holds.
     */
    @Query("SELECT * FROM Extra WHERE trip_id = :tourId OR temp_tour_id = :tempId Order By created_at DESC")
    fun getExtrasByTourAndTempId(tourId: Long, tempId: Long) : List<Extra>

    /*DELETE OPERATION*/

    @Delete
    fun deleteExtraObject(extra: Extra)

    /**
     * This removes every row of the tour whatever its is_updated_on_server flag, but rows linked
     * only through temp_tour_id stay.
     */
    @Query("DELETE FROM Extra WHERE trip_id = :tourId ")
    fun deleteExtrasByTourId(tourId: Long)
}
