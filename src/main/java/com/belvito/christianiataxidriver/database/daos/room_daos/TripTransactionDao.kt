/*
 * Inserts one trip inside a transaction. Room's generated subclass overrides the open method to
 * wrap addTrip, and the row id it returns is dropped.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import com.belvito.christianiataxidriver.database.entities.room_entities.Trip

@Dao
abstract class TripTransactionDao {

    /*CREATE OPERATION*/

    @Transaction
    open fun saveTripInTransaction(trip: Trip) {
        addTrip(trip)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun addTrip(trip: Trip?): Long

}
