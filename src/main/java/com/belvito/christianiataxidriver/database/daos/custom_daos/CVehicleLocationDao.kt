/*
 * Singleton that forwards vehicle location list reads, inserts, batch deletes and batch updates to
 * the Room DAO from MyRoomDatabase.getInstance(); null DAO results come back as empty lists.
 */
package com.belvito.christianiataxidriver.database.daos.custom_daos

import com.belvito.christianiataxidriver.database.MyRoomDatabase
import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation

object CVehicleLocationDao {

    fun getVehicleLocations(): List<VehicleLocation> {
        val vehicleLocationList = MyRoomDatabase.getInstance()
            .vehicleLocationDao()
            ?.getVehicleLocationList()
        return vehicleLocationList ?: arrayListOf()
    }

    fun insertVehicleLocation(vehicleLocation: VehicleLocation) {
        // Any exception from the database lookup or the insert is caught and discarded, so a
        // failed insert still returns normally.
        try {
            // This changes the caller's object: extraInfo is blanked first, so it is always stored
            // as an empty string.
            vehicleLocation.extraInfo = ""
            vehicleLocation.let {
                MyRoomDatabase.getInstance()
                    .vehicleLocationDao()
                    ?.addVehicleLocation(vehicleLocation)
            }
        } catch (ex: Exception) {
        }
    }

    fun deleteVehicleLocations(vehicleLocations: List<VehicleLocation>) {
        MyRoomDatabase.getInstance()
            .vehicleLocationDao()
            ?.deleteVehicleLocationList(vehicleLocations)
    }

    /**
     * Filters by temp id, not row id, and returns an empty list when the DAO or result is null.
     */
    fun getVehicleLocationById(tempId: Int): List<VehicleLocation> {
        val vehicleLocations = MyRoomDatabase.getInstance()
            .vehicleLocationDao()
            ?.getVehicleLocationByTempId(tempId)
        return vehicleLocations ?: arrayListOf()
    }

    fun updateVehicleLocations(vehicleLocations: List<VehicleLocation>) {
        MyRoomDatabase.getInstance()
            .vehicleLocationDao()
            ?.updateVehicleLocationList(vehicleLocations)
    }
}
