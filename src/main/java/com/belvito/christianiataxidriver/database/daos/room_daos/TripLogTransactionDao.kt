/*
 * Inserts a single trip log inside a transaction. Room's generated subclass overrides the open
 * method, the insert replaces a row with the same key, and the returned row id is dropped.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import com.belvito.christianiataxidriver.database.entities.room_entities.TripLog

@Dao
abstract class TripLogTransactionDao {

    /*CREATE OPERATION*/

    @Transaction
    open fun saveTripLogInTransaction(tripLog: TripLog) {
        addTripLog(tripLog)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun addTripLog(tripLog: TripLog?): Long

}
