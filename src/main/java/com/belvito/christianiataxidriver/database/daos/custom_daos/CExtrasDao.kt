/*
 * Wraps the Room extras DAO to fetch, insert and delete Extra rows by tour, temp or payment id,
 * and logs each result as JSON through Timber. Reads fall back to an empty list when the database
 * instance or the query result is null, and writes then do nothing.
 */
package com.belvito.christianiataxidriver.database.daos.custom_daos

import com.belvito.christianiataxidriver.database.MyRoomDatabase
import com.belvito.christianiataxidriver.database.entities.room_entities.Extra
import com.google.gson.Gson
import timber.log.Timber

object CExtrasDao {

    fun getAllExtras(tourId: Long): List<Extra> {
        val extra = MyRoomDatabase.getInstance()?.extraDao()?.getExtrasByTourId(tourId) ?: listOf()
        Timber.e("RoomDB Get All Extra By Tour id: %s",Gson().toJson(extra).toString())
        return extra
    }

    fun getAllExtras(tourId: Long, tempId: Long): List<Extra> {
        val extra = MyRoomDatabase.getInstance()?.extraDao()?.getExtrasByTourAndTempId(tourId, tempId) ?: listOf()
        val extras : ArrayList<Extra> = arrayListOf()
        extra.forEach {
            // An extra is kept if either tempId or tourId is set and above -1. For example, tempId
            // -1 with a null tourId is dropped, while tempId -1 with tourId 5 is kept.
            if ((it.tempId != null && it.tempId!! > -1)|| (it.tourId != null && it.tourId!! > -1)) {
                extras.add(it)
            }
        }
        // This logs the unfiltered query result, not the list that is returned.
        Timber.e("RoomDB Get All Extra By Tour and Temp id: %s",Gson().toJson(extra).toString())
        return extras
    }

    fun getExtrasByPaymentId(paymentId: Long): List<Extra> {
        val extra = MyRoomDatabase.getInstance()?.extraDao()?.getExtrasByPaymentId(paymentId) ?: listOf()
        Timber.e("RoomDB Get All Extra By Payment id: %s",Gson().toJson(extra).toString())
        return extra
    }

    fun insertExtraObject(extra: Extra) {
        MyRoomDatabase.getInstance()?.extraDao()?.insertExtrasObject(extra)
        Timber.e("RoomDB Insert Extra Object: %s", Gson().toJson(extra).toString())
    }

    fun clearExtraObject(extra: Extra) {
        MyRoomDatabase.getInstance()?.extraDao()?.deleteExtraObject(extra)
        Timber.e("RoomDB Delete All Extra object")
    }

    fun clearTripExtras(tourId: Long) {
        MyRoomDatabase.getInstance()?.extraDao()?.deleteExtrasByTourId(tourId)
        Timber.e("RoomDB Delete All Extra By Tour id")
    }

}
