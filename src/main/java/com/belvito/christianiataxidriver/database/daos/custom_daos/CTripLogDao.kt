/*
 * Stateless singleton that forwards trip log reads and writes to Room DAOs fetched from
 * MyRoomDatabase.getInstance() on every call. Each method uses a safe-call chain, so a null DAO or
 * null result becomes an empty list, -1 for a single insert, or a silent no-op for the
 * transactional save. isTourId is built on the tour-id query.
 */
package com.belvito.christianiataxidriver.database.daos.custom_daos

import com.belvito.christianiataxidriver.database.MyRoomDatabase
import com.belvito.christianiataxidriver.database.entities.room_entities.TripLog

object CTripLogDao {

    /**
     * Callers never need a null check, because an empty ArrayList replaces a null DAO or query
     * result; every list lookup below follows the same pattern.
     */
    fun getAllTripLogs(): List<TripLog> {
        val tripLogs = MyRoomDatabase.getInstance()
            .tripLogDao()
            ?.getAllTripLogs()
        return tripLogs ?: arrayListOf()
    }

    fun getTripLogsByTourId(tourId: Long): List<TripLog> {
        val tripLogs = MyRoomDatabase.getInstance()
            .tripLogDao()
            ?.getTripLogsByTourId(tourId)
        return tripLogs ?: arrayListOf()
    }

    fun getTripLogsByIsCurrentOrTourId(tourId: Long): List<TripLog> {
        val tripLogs = MyRoomDatabase.getInstance()
            .tripLogDao()
            ?.getTripLogsByIsCurrentOrTourId(tourId)
        return tripLogs ?: arrayListOf()
    }

    fun getTripLogsByIsCurrentAndTempId(tourId: Long): List<TripLog> {
        val tripLogs = MyRoomDatabase.getInstance()
            .tripLogDao()
            ?.getTripLogsByIsCurrentAndTempId(tourId)
        return tripLogs ?: arrayListOf()
    }

    fun getTripLogsByIsCurrentAndTourId(tourId: Long): List<TripLog> {
        val tripLogs = MyRoomDatabase.getInstance()
            .tripLogDao()
            ?.getTripLogsByIsCurrentAndTourId(tourId)
        return tripLogs ?: arrayListOf()
    }

    fun getTripLogsByUpdateOnServer(): List<TripLog> {
        val tripLogs = MyRoomDatabase.getInstance()
            .tripLogDao()
            ?.getTripLogsByUpdateOnServer()
        return tripLogs ?: arrayListOf()
    }

    fun getTripLogsByIsCurrentAndId(): List<TripLog> {
        val tripLogs = MyRoomDatabase.getInstance()
            .tripLogDao()
            ?.getTripLogsByIsCurrentAndId()
        return tripLogs ?: arrayListOf()
    }

    fun getTripLogsByTourTempAndId(tourId: Long): List<TripLog> {
        val tripLogs = MyRoomDatabase.getInstance()
            .tripLogDao()
            ?.getTripLogsByTourTempAndId(tourId)
        return tripLogs ?: arrayListOf()
    }

    fun getTripLogsByCurrentServerAndTour(tourId: Long): List<TripLog> {
        val tripLogs = MyRoomDatabase.getInstance()
            .tripLogDao()
            ?.getTripLogsByCurrentUpdateServerAndTourId(tourId)
        return tripLogs ?: arrayListOf()
    }

    fun getTripLogsByCurrentServerAndTemp(tempId: Long): List<TripLog> {
        val tripLogs = MyRoomDatabase.getInstance()
            .tripLogDao()
            ?.getTripLogsByCurrentUpdateServerAndTempId(tempId)
        return tripLogs ?: arrayListOf()
    }

    /**
     * Unlike the other lookups, both ids are Int, and they are passed to the DAO in temp-then-tour
     * order.
     */
    fun getTripLogsByCurrentServerTempOrTourId(tempId: Int, tourId: Int): List<TripLog> {
        val tripLogs = MyRoomDatabase.getInstance()
            .tripLogDao()
            ?.getTripLogsByCurrentServerTempOrTourId(tempId, tourId)
        return tripLogs ?: arrayListOf()
    }

    /**
     * Returns the id the DAO insert reports, or -1 when the DAO or its result is null; for
     * example, a null DAO makes saveTripLogs(log) return -1.
     */
    fun saveTripLogs(tripLog: TripLog): Long {
        val tripLogId = MyRoomDatabase.getInstance()
            .tripLogDao()
            ?.addTripLog(tripLog)
        return tripLogId ?: -1
    }

    /**
     * Goes through a separate transaction DAO and returns nothing, so callers cannot tell whether
     * the save ran; a null DAO skips the call without error.
     */
    fun saveTripLogUsingTransaction(tripLog: TripLog) {
        MyRoomDatabase.getInstance()
            .tripLogTransactionDao()
            ?.saveTripLogInTransaction(tripLog)
    }

    /**
     * An empty list comes back when the DAO or its batch-insert result is null.
     */
    fun saveTripLogsList(tripLogs: List<TripLog>): List<Long> {
        val tripLogIds = MyRoomDatabase.getInstance()
            .tripLogDao()
            ?.addTripLogsList(tripLogs)
        return tripLogIds ?: arrayListOf()
    }

    /**
     * True when at least one trip log has this tour id; it loads the whole matching list only to
     * test emptiness, and a null DAO reads as false.
     */
    fun isTourId(tourId: Long): Boolean {
        val tripLogList = getTripLogsByTourId(tourId)
        return tripLogList.isNotEmpty()
    }
}
