/*
 * Wraps the Room price-log DAO for a tour, covering lookups, price and distance totals, and
 * inserts checked for duplicate start/end times. insertPriceLogObject and insertPriceLogsList are
 * @Synchronized on this object, so a single insert's duplicate check and write do not interleave
 * with another call to either method. Both report duplicate time ranges to FirebaseAnalyticsUtil.
 * The single insert then skips the write, while the list insert still writes everything.
 * updatePriceLogOnServer, updateShiftPriceLog and removeLastInsertedId save through
 * insertPriceLogObject, so their writes pass the same duplicate check.
 */
package com.belvito.christianiataxidriver.database.daos.custom_daos

import com.belvito.christianiataxidriver.database.MyRoomDatabase
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceLog
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.util.DataTypeConversionUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.google.gson.Gson

import timber.log.Timber

object CPriceLogDao {

    fun getPriceLogById(id: Long): PriceLog? {
        val priceLog = MyRoomDatabase.instance?.priceLogDao()?.findPriceLogById(id)
        return priceLog
    }

    fun getPriceLogs(tourId: Long): List<PriceLog>? {
        val priceLogs = MyRoomDatabase.instance?.priceLogDao()?.getPriceLogsByTourId(tourId)
        Timber.e("RoomDB Get Price Logs By Tour id: %s", Gson().toJson(priceLogs).toString())
        return priceLogs
    }

    fun getPriceLogs(tourId: Long, tempId: Long): List<PriceLog>? {
        val priceLogs = MyRoomDatabase.instance?.priceLogDao()?.getPriceLogByTourAndTempId(tourId, tempId)
        Timber.e("RoomDB Get Price Logs By Tour and Temp id: %s", Gson().toJson(priceLogs).toString())
        return priceLogs
    }

    /**
     * Marks each log as sent and saves it again. Because the id comparison excludes a log's own
     * stored row, only another row with the same times blocks the save, and the null that results
     * is ignored here.
     */
    fun updatePriceLogOnServer(priceLogs: List<PriceLog>) {
        priceLogs.forEach { priceLog ->
            priceLog.IsUpdateOnServer = true
            insertPriceLogObject(priceLog)
        }
    }

    fun updateShiftPriceLog() {
        // Takes whatever the DAO's server-update query returns and marks it all as sent. A null
        // result does nothing.
        val priceLogs = MyRoomDatabase.instance?.priceLogDao()?.getPriceLogByIsUpdatedOnServer()
        priceLogs?.forEach { priceLog ->
            priceLog.IsUpdateOnServer = true
            insertPriceLogObject(priceLog)
        }
    }

    /**
     * Uses the payments from CPaymentDao, which have their price logs and extras filled in.
     */
    fun getTotalAmountPaidForTour(tourId: Long): Int {
        var totalAmount = 0
        val list = CPaymentDao.getPaymentsByTourId(tourId) ?: mutableListOf()
        for (payment in list) {
            // When tripAmount is strictly greater, partialPaymentAmount plus discount is used,
            // otherwise tripAmount plus discount. That sum and the extra are each truncated to
            // Int. For example, trip 100, partial 40, discount 5 and extra 10.7 give 45 + 10 = 55.
            // Any null field throws.
            totalAmount += (if (payment.tripAmount!! > payment.partialPaymentAmount!!) payment.partialPaymentAmount!! + payment.tripDiscount!! else payment.tripAmount!! + payment.tripDiscount!!).toInt() + payment.tripExtra!!.toInt()
        }
        return totalAmount
    }

    @Synchronized
    fun insertPriceLogObject(priceLog: PriceLog?): Long? {

        // Null input throws, so a null return means either a skipped duplicate or an absent
        // database.
        if (priceLog == null) {
            throw Exception("Price Log insertion not possible, null value can't be added to DB")
        }

        /*Check for any previously added price logs with the same start and end time*/
        if (null != priceLog?.tourId) {
            // Compares against every stored log of the same tour, and a log with a null tourId
            // skips the check entirely.
            val alreadyAddedPriceLogs =
                MyRoomDatabase.instance?.priceLogDao()?.getPriceLogsByTourId(priceLog.tourId!!)
                    ?: ArrayList()
            for (log in alreadyAddedPriceLogs) {
                // Excluding the same id lets an existing log be saved again with new field values.
                if (log.startTime == priceLog.startTime && log.endTime == priceLog.endTime
                    && log.id != priceLog.id
                ) {
                    val map = HashMap<String,Any?>()
                    map["InsertingMultiplePriceLogs"] = "false, (this value means that in case of offline we insert multiple pricelogs to DB at same time)"
                    map["TourId"] = PrefsUtil.getTourId()
                    map["CurrentTimeOnDevice"] = DateTimeUtil.getDateTimeForApiAsString()
                    // Class, method and line are taken from frame index 2 of the current thread's
                    // stack trace, with a separate getStackTrace call for each value.
                    val className = Thread.currentThread().stackTrace[2].className
                    val simpleClassName = className.substring(className.lastIndexOf(".") + 1)
                    val methodName = Thread.currentThread().stackTrace[2].methodName
                    val lineNumber = Thread.currentThread().stackTrace[2].lineNumber
                    map["Class_Name"] = simpleClassName
                    map["methodName"] = methodName
                    map["lineNumber"] = lineNumber
                    map["New_Price_Log"] = priceLog
                    map["Already_Added_Price_Logs"] = alreadyAddedPriceLogs
                    FirebaseAnalyticsUtil.logOnServer("DUPLICATE_PRICE_LOG_SAVING_REQUESTED",Gson().toJson(map))
                    // Stops at the first match, so a rejected insert sends exactly one report.
                    return null/*Dont add it*/
                }
            }
        }

        return MyRoomDatabase.instance?.priceLogDao()?.insertPriceLogObject(priceLog)
    }

    @Synchronized
    fun insertPriceLogsList(priceLogs: List<PriceLog>?): List<Long>? {

        if (priceLogs == null) {
            throw Exception("Price Log insertion not possible, null value can't be added to DB")
        }

        // Checks every pair i < j in the list. Each matching pair is reported on its own, so three
        // logs sharing the same times produce three reports, and none is removed before the
        // insert.
        for (i in priceLogs.indices) {
            val priceLog1 = priceLogs[i]
            for (j in i + 1 until priceLogs.size) {
                val priceLog2 = priceLogs[j]
                if (priceLog1.startTime == priceLog2.startTime && priceLog1.endTime == priceLog2.endTime && priceLog1.id != priceLog2.id) {
                    val map = HashMap<String,Any?>()
                    map["InsertingMultiplePriceLogs"] = "true, (this value means that in case of offline we insert multiple pricelogs to DB at same time)"
                    map["TourId"] = PrefsUtil.getTourId()
                    map["CurrentTimeOnDevice"] = DateTimeUtil.getDateTimeForApiAsString()
                    val className = Thread.currentThread().stackTrace[2].className
                    val simpleClassName = className.substring(className.lastIndexOf(".") + 1)
                    val methodName = Thread.currentThread().stackTrace[2].methodName
                    val lineNumber = Thread.currentThread().stackTrace[2].lineNumber
                    map["Class_Name"] = simpleClassName
                    map["methodName"] = methodName
                    map["lineNumber"] = lineNumber
                    map["New_Price_Log"] = priceLog2
                    map["Already_Added_Price_Logs"] = priceLogs
                    FirebaseAnalyticsUtil.logOnServer("DUPLICATE_PRICE_LOG_SAVING_REQUESTED",Gson().toJson(map))
                    //could be more pricelogs with same startTime and endTime
                }
            }
        }
        // Inserts the whole list whatever was reported, and returns null when no database is
        // available.
        return MyRoomDatabase.instance?.priceLogDao()?.insertPriceLogsList(priceLogs)
    }

    fun deletePriceLog(priceLog: PriceLog) {
        MyRoomDatabase.instance?.priceLogDao()?.deletePriceLog(priceLog)
    }

    fun getLastPriceLog(tourId: Long): PriceLog? {
        return MyRoomDatabase.instance?.priceLogDao()?.getLastPriceLog(tourId)
    }

    fun getPrice(tourId: Long): Double? {
        // A missing database or a null query result gives 0.0, so this and the next three getters
        // never return null despite their nullable types.
        return MyRoomDatabase.instance?.priceLogDao()?.getPriceByTourId(tourId) ?: 0.0
    }

    fun getPriceForCalculation(tourId: Long): Double? {
        // Runs the same query as getPrice.
        return MyRoomDatabase.instance?.priceLogDao()?.getPriceByTourId(tourId) ?: 0.0
    }

    fun getKmPriceCalculated(tourId: Long): Double? {
        return MyRoomDatabase.instance?.priceLogDao()?.getKMPriceByTourId(tourId) ?: 0.0
    }

    fun getTimePriceCalculated(tourId: Long): Double? {
        return MyRoomDatabase.instance?.priceLogDao()?.getTimePriceByTourId(tourId) ?: 0.0
    }

    fun countPriceLogByTourId(tourId: Long): Long {
        return MyRoomDatabase.instance?.priceLogDao()?.countPriceLogsByTourId(tourId) ?: 0
    }

    fun getLastPriceLogIdByTourId(tourId: Long): Long? {
        return MyRoomDatabase.instance?.priceLogDao()?.getLastPriceLogIdByTourId(tourId)
    }

    /**
     * Undoes the tour's most recent price log, either by deleting it or by resetting its price to
     * the meter price.
     */
    fun removeLastInsertedId(tourId: Long) {
        Timber.e("Count before: %d", countPriceLogByTourId(tourId))
        val lastInsertedId = getLastPriceLogIdByTourId(tourId)
        // When there is no last id, -1 is looked up, which normally yields null.
        val lastPriceLog = getPriceLogById(lastInsertedId ?: -1)
        // Only fixed-price street-pick tours read METER_PRICE from preferences, and a missing tour
        // info or price throws. Every other tour uses 0.0.
        val meterPrice = if (TourUtils.isTourFixedPriceWithStreetPick) {
            PrefsUtil.getPrefTourInfo()?.METER_PRICE!!
        } else {
            0.0
        }
        // With a zero meter price the last log is deleted. Otherwise its priceCalculated becomes
        // the meter price and it is saved again through the duplicate-checked insert. A zero price
        // with no log does nothing.
        if (meterPrice == 0.0 && lastPriceLog != null) {
            deletePriceLog(lastPriceLog)
        } else {
            lastPriceLog?.priceCalculated = meterPrice
            lastPriceLog?.let {
                insertPriceLogObject(it)
            }
        }
        Timber.e("Count After: %d", countPriceLogByTourId(tourId))
    }

    /**
     * Converts the last log's "hours:minutes" end time to decimal hours, so "2:30" gives 2 + 30/60
     * = 2.5. A missing row reads as "00:00" and gives 0.
     */
    fun getEndTime(tourId: Long): Float {
        val lastInsertedId = getLastPriceLogIdByTourId(tourId)
        // Without a positive last id there is no log to read, so the result is 0.
        if (lastInsertedId == null || lastInsertedId <= 0) {
            return 0.0f
        }
        Timber.e("PriceLog Count: " + MyRoomDatabase.instance?.priceLogDao()?.countPriceLogsByTourId(tourId))
        val parts = (MyRoomDatabase.instance?.priceLogDao()?.getEndTime(tourId, lastInsertedId)
            ?: "00:00").split(":")
        return parts[0].toInt() + parts[1].toInt() / 60.0f
    }

    fun getEndDistance(tourId: Long): Double {
        val lastInsertedId = getLastPriceLogIdByTourId(tourId)
        if (lastInsertedId == null || lastInsertedId <= 0) {
            return 0.0
        }
        // A null DAO result is passed on as the text "null", so what it becomes depends on
        // DataTypeConversionUtil.stringToDouble.
        return DataTypeConversionUtil.stringToDouble(
            MyRoomDatabase.instance?.priceLogDao()?.getEndDistance(tourId, lastInsertedId)
                .toString()
        )
    }

    fun getPriceLogCountByTourId(tourId: Long): Int {
        return MyRoomDatabase.instance?.priceLogDao()?.getPriceLogCountByTourId(tourId) ?: 0
    }

}
