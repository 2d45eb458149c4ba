/*
 * Passes trip-address inserts and tour-id lookups straight to the DAO; a null DAO makes the insert
 * do nothing and the lookup return null.
 */
package com.belvito.christianiataxidriver.database.daos.custom_daos

import com.belvito.christianiataxidriver.database.MyRoomDatabase
import com.belvito.christianiataxidriver.database.entities.room_entities.TripAddress

object CTripAddressDao {

    fun addTripAddress(tripAddress: TripAddress) {
            MyRoomDatabase.instance.tripAddressDao()?.add(tripAddress)
    }

    fun getTripAddressById(tourId: Int) =
            MyRoomDatabase.instance.tripAddressDao()?.getTripAddressByTourId(tourId)

}
