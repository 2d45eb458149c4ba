/*
 * Room access to payment rows. insertPaymentObject returns the row id of the new or replacing row.
 * The reads filter by tour id or temporary id, combined with the is_updated_on_server or
 * is_current_server flag. Deletion works only by tour.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvito.christianiataxidriver.database.entities.room_entities.Payment

@Dao
interface PaymentDao {

    /*CREATE OPERATION*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPaymentObject(payment : Payment) : Long

    /*READ OPERATION*/
    @Query("SELECT * FROM PAYMENT WHERE trip_id= :tourId")
    fun getPaymentsByTourId(tourId: Long) : MutableList<Payment>

    @Query("SELECT * FROM PAYMENT WHERE trip_id= :tourId AND is_updated_on_server =1")
    fun getPaymentsByTourAndUpdatedOnServer(tourId: Long) : MutableList<Payment>

    @Query("SELECT * FROM PAYMENT WHERE is_updated_on_server =1")
    fun getPaymentsByIsUpdatedOnServer() : MutableList<Payment>

    /**
     * tempId and tourId are Int in these two queries but Long in the other tour queries.
     */
    @Query("SELECT * FROM PAYMENT WHERE tempId= :tempId AND is_current_server = 1")
    fun getPaymentByCurrentServerAndTempId(tempId : Int) : MutableList<Payment>

    @Query("SELECT * FROM PAYMENT WHERE trip_id= :tourId AND is_current_server = 1")
    fun getPaymentByCurrentServerAndTourId(tourId: Int) : MutableList<Payment>

    /**
     * LIMIT 1 has no ORDER BY here. When several rows have is_current_server = 1, the query does
     * not fix which one is returned. It returns null when no row has the flag.
     */
    @Query("SELECT * From PAYMENT WHERE is_current_server = 1 Limit 1")
    fun getPaymentByServer(): Payment?

    /*DELETE OPERATION*/

    @Query("DELETE FROM PAYMENT WHERE trip_id= :tourId")
    fun deleteByTourId(tourId: Long)
}
