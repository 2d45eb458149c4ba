/*
 * Buffers vehicle location rows. Rows are added one at a time, or a list is rewritten through a
 * REPLACE insert, so a list item with a new key is added rather than skipped. Reads return all
 * rows or the newest pending row of a temp trip. Lists are removed together inside a transaction.
 */
package com.belvito.christianiataxidriver.database.daos.room_daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation

@Dao
abstract class VehicleLocationDao {

    /*READ OPERATION*/

    @Query("SELECT * FROM VehicleLocation")
    abstract fun getVehicleLocationList(): List<VehicleLocation>

    /**
     * Returns a list of at most one row: among rows of that temp trip with stored_on_server = 1
     * and is_updated_on_server = 0, the one with the highest temp_location_id.
     */
    @Query("SELECT * FROM VehicleLocation WHERE stored_on_server = 1 AND is_updated_on_server= 0 AND temp_trip_id = :tempId ORDER BY temp_location_id DESC LIMIT 1")
    abstract fun getVehicleLocationByTempId(tempId: Int): List<VehicleLocation>

    /*CREATE OPERATION*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun addVehicleLocation(vehicleLocation: VehicleLocation)

    /*UPDATE OPERATION*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateVehicleLocationList(vehicleLocations: List<VehicleLocation>?)

    /*DELETE OPERATION*/

    @Transaction
    open fun deleteInTransaction(vehicleLocations: List<VehicleLocation>) {
        // @Delete matches rows by primary key, and items with no stored row are skipped. The open
        // wrapper commits all the deletions together or none of them.
        deleteVehicleLocationList(vehicleLocations)
    }

    @Delete
    abstract fun deleteVehicleLocationList(vehicleLocations: List<VehicleLocation>)
}
