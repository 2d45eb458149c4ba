/*
 * Caches seating capacity rows. Saved lists overwrite rows that share a primary key. Reads return
 * the whole table, the rows with one seating_capacity value, or the row with one id. The delete
 * empties the table.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvito.christianiataxidriver.database.entities.room_entities.SeatingCapacity

@Dao
interface SeatingCapacityDao {

    /*CREATE OPERATION*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveSeatingCapacityList(seatingCapacity: List<SeatingCapacity>) : List<Long>

    /*READ OPERATION*/

    @Query("SELECT * FROM SeatingCapacity")
    fun getAll(): List<SeatingCapacity>

    /**
     * This query and getByValue are the same. Each returns every row whose seating_capacity equals
     * value, and an empty list when none does.
     */
    @Query("SELECT * FROM SeatingCapacity WHERE seating_capacity= :value")
    fun getSeatingCapacityForValue(value : Int) : List<SeatingCapacity>

    /**
     * This looks up by the id column, not by the seating_capacity value.
     */
    @Query("SELECT * FROM SeatingCapacity WHERE id= :seatingCapacityId")
    fun getSeatingCapacityById(seatingCapacityId : Long) : SeatingCapacity

    @Query("SELECT * FROM SeatingCapacity WHERE seating_capacity= :value")
    fun getByValue(value: Int): List<SeatingCapacity>
    /*DELETE OPERATION*/

    @Query("DELETE FROM SeatingCapacity")
    fun deleteAllSeatingCapacity()
}
