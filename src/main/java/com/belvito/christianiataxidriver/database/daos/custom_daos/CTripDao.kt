/*
 * Keeps local trip records and their trip logs in step as a tour starts, stops and is reported for
 * a shift. A trip is known either by a server tour id or by an offline temp id taken from its own
 * first insert, so lookups try the tour id, the temp id or the current flag. Finishing a trip
 * marks it complete and not current, clears the current flag on its logs and appends a final
 * Finish log. Clearing a shift runs the shift updates for trips, price logs, trip logs and
 * payments. A missing DAO gives empty lists, null or -1.
 */
package com.belvito.christianiataxidriver.database.daos.custom_daos

import com.belvito.christianiataxidriver.database.MyRoomDatabase
import com.belvito.christianiataxidriver.database.entities.room_entities.Trip
import com.belvito.christianiataxidriver.database.entities.room_entities.TripLog
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStart
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop
import com.belvito.christianiataxidriver.log.ErrorLogUtil
import com.belvito.christianiataxidriver.tour.TripStatusEnum
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil

import timber.log.Timber

import java.util.Date

object CTripDao {
    /**
     * Loads the trip whose tour id is stored in preferences and attaches its payments and trip
     * logs for printing; when no trip matches, an empty Trip is returned instead of null.
     */
    fun getTripForPrinter(): Trip {
            val trip: Trip? = getTourByTourId(PrefsUtil.getTourId().toLong())
            val tourId: Long? = trip?.getTourId()?.toLong()
            if (trip != null) {
                trip.setPayments(CPaymentDao.getPaymentsByTourId((trip.getTourId())!!.toLong()))
            }
            if (trip != null) {
                trip.setTripLogs(CTripLogDao.getTripLogsByTourId(tourId!!))
            }
            return trip ?: Trip()
    }

    /**
     * Finishes the first trip that is current or has this tour id. It stores the stop data, marks
     * the trip complete and not current, and uses the current time as the end date.
     */
    fun updateTrip(tourId: Long, tripStop: TripStop, isUpdatedonServer: Boolean?) {
        val trip: List<Trip?> = getTripsByIsCurrentOrTourId(tourId)
        val dateString: String = DateTimeUtil.formatDate(Date())
        if (!trip.isEmpty()) {
            trip[0]!!.setTripStop(tripStop)
            trip[0]!!.setTripStop()
            trip[0]!!.setIsComplete(true)
            trip[0]!!.setTripCurrent(false)
            trip[0]!!.setTripEndDate(dateString)
            // A null flag counts as not yet sent to the server.
            trip[0]!!.setUpdateOnServer(isUpdatedonServer ?: false)
            saveTrip(trip[0]!!)
            var logTourId: Int? = null
            var tempId: Int? = null
            val tripLogs: List<TripLog?> = CTripLogDao.getTripLogsByIsCurrentOrTourId(tourId)
            // The loop keeps the tour id and temp id of the last log it sees, so the Finish log
            // below joins the same trip; with no logs, both stay null.
            for (tripLog: TripLog? in tripLogs) {
                tripLog!!.IsTripCurrent = false
                logTourId = tripLog.tourId
                tempId = tripLog.tempId
                tripLog.IsUpdateOnServer = isUpdatedonServer ?: false
                CTripLogDao.saveTripLogs(tripLog)
            }
            // The Finish entry records where the trip stopped, its zone and its meter reading,
            // with the same timestamp as the trip end date.
            val finalTripLog: TripLog = TripLog(tempId, logTourId, tripStop.vehLat, tripStop.vehLng, tripStop.vehZoneId, tripStop.meterReading, TripStatusEnum.Finish.ordinal, dateString)
            finalTripLog.IsUpdateOnServer = isUpdatedonServer ?: false
            finalTripLog.meterReading = tripStop.meterReading
            CTripLogDao.saveTripLogs(finalTripLog)
            // Passing false makes the status update match tourId against the logs' temp id.
            updateCurrentTripStatus(tourId, false, isUpdatedonServer ?: false)
        }
    }

    /**
     * Clears the current flag on every stored trip and trip log in memory, then writes each list
     * back in one batch call.
     */
    fun updateTripCurrent() {
        val trips: MutableList<Trip?> = allTours
        for (i: Int in trips.indices) {
            trips[i]!!.setTripCurrent(false)
        }

        val tripLogs: List<TripLog> = CTripLogDao.getAllTripLogs()
        for (i: Int in tripLogs.indices) {
            tripLogs[i].IsTripCurrent = false
        }

        saveTripsList(trips)
        CTripLogDao.saveTripLogsList(tripLogs)
    }

    /**
     * Returns the current trip's temp id as an Int; a missing trip or null temp id gives null, and
     * any exception is logged and also gives null.
     */
    fun getCurrentTripOfflineId(): Int? {
            try {
                val trip: Trip? = CTripDao.currentTour

                if (trip != null) {
                    if (trip.getTempId() != null) {
                        return trip.getTempId()?.toInt()
                    }
                }
            } catch (e: Exception) {
                ErrorLogUtil.logException(e)
            }

            return null
    }

    /**
     * Clears the current flag on the current logs of one trip, matching tourId as a tour id when
     * isTourId is true and as a temp id otherwise. The sent flag is only ever raised here: a log
     * already marked sent stays sent even when isUpdateOnServer is false.
     */
    fun updateCurrentTripStatus(tourId: Long, isTourId: Boolean, isUpdateOnServer: Boolean) {
        if (!isTourId) {
            val tripLogs: List<TripLog?> = CTripLogDao.getTripLogsByIsCurrentAndTempId(tourId)
            for (tripLog: TripLog? in tripLogs) {
                tripLog!!.IsTripCurrent = false
                if (!tripLog.IsUpdateOnServer) {
                    tripLog.IsUpdateOnServer = isUpdateOnServer
                }
                CTripLogDao.saveTripLogs(tripLog)
            }
        } else {
            val tripLogs: List<TripLog?> = CTripLogDao.getTripLogsByIsCurrentAndTourId(tourId)
            for (tripLog: TripLog? in tripLogs) {
                tripLog!!.IsTripCurrent = false
                if (!tripLog.IsUpdateOnServer) {
                    tripLog.IsUpdateOnServer = isUpdateOnServer
                }
                CTripLogDao.saveTripLogs(tripLog)
            }
        }
    }

    /**
     * Sets the reason on the trip found by tour id; when none matches, the same number is looked
     * up as a temp id.
     */
    fun updateWastedTripReason(tourId: Long, wastedTripReasonId: Int?) {
        val tourByTourId: Trip? = getTourByTourId(tourId)

        if (tourByTourId != null) {
            tourByTourId.setWastedTripReasonId(wastedTripReasonId)
            saveTrip(tourByTourId)
        } else {
            val trip: Trip = getTourByTempId(tourId)!!
            trip.setWastedTripReasonId(wastedTripReasonId)
            saveTrip(trip)
        }
    }

    fun updateShiftTrip() {
        // Each trip from the update-on-server query is set not current and sent, then saved on its
        // own.
        for (trip: Trip? in tripsByUpdateOnServer) {
            trip!!.setTripCurrent(false)
            trip.setUpdateOnServer(true)
            CTripDao.saveTrip(trip)
        }
    }

    fun updateShiftTripLogs() {
        for (tripLogs: TripLog? in CTripLogDao.getTripLogsByUpdateOnServer()) {
            tripLogs!!.IsTripCurrent = false
            tripLogs.IsUpdateOnServer = true
            CTripLogDao.saveTripLogs(tripLogs)
        }
    }


    /**
     * Read fresh from the database on every access; a null DAO gives a new empty list.
     */
    val allTours: MutableList<Trip?>
        get() = MyRoomDatabase.instance.tripDao()?.getAllTrips() ?: ArrayList()

    fun getTourByTourId(tourId: Long): Trip? {
        val tourByTourId: MutableList<Trip?>? = MyRoomDatabase.instance.tripDao()?.getTourByTourId(tourId)
        return CTripDao.first(tourByTourId ?: ArrayList())
    }

    fun getTourByTempId(tourId: Long): Trip? {
        val tourByTempId: MutableList<Trip?>? = MyRoomDatabase.instance.tripDao()?.getTourByTempId(tourId)
        return CTripDao.first(tourByTempId ?: ArrayList())
    }

    /**
     * Returns the first row of a query that matches the value against either id.
     */
    fun getTourByTempOrTourId(tourId: Long): Trip? {
        val tours: MutableList<Trip?>? = MyRoomDatabase.instance.tripDao()?.getTourByTempOrTourId(tourId)
        return CTripDao.first(tours ?: ArrayList())
    }

    val currentTour: Trip?
        get() {
            // When several trips are flagged current, only the first row is returned.
            val currentTour: MutableList<Trip?>? = MyRoomDatabase.instance.tripDao()?.getCurrentTrip()
            return CTripDao.first(currentTour ?: ArrayList())
        }

    /**
     * updateTrip uses the first element of this list as the trip to finish.
     */
    fun getTripsByIsCurrentOrTourId(tourId: Long): MutableList<Trip?> =
            MyRoomDatabase.instance.tripDao()?.getTripsByIsCurrentOrTourId(tourId) ?: ArrayList()

    //Shift reports
    fun getShiftTripsCount(shiftId: Int): Long {
        // A null DAO reports 0.
        val count: Long = MyRoomDatabase.instance.tripDao()?.getShiftTripCounts(shiftId) ?: 0L
        Timber.e("shift tour count is: $count")
        return count
    }

    val tripsByUpdateOnServer: MutableList<Trip?>
        get() = MyRoomDatabase.instance.tripDao()?.getTripsByUpdateOnServer() ?: ArrayList()

    val tripsByIsCurrentAndServer: MutableList<Trip?>
        get() = MyRoomDatabase.instance.tripDao()?.getTripsByIsCurrentAndServer() ?: ArrayList()

    fun getTripsByCurrentServerTempOrTourId(tourId: Int): Trip? = MyRoomDatabase.instance.tripDao()?.getTripsByCurrentServerTempOrTourId(tourId)

    fun saveTrip(trip: Trip): Long {
        // Stamps the trip with the shift id of the driver in preferences before the insert;
        // returns the row id, or -1 without a DAO.
        trip.setShiftId(PrefsUtil.getDriverObject().getShiftId())
        return MyRoomDatabase.instance.tripDao()?.addTrip(trip) ?: -1
    }

    fun saveTripsList(trips: MutableList<Trip?>): MutableList<Long> =
            MyRoomDatabase.instance.tripDao()?.addTripList(trips) ?: ArrayList()

    fun saveTripUsingTransaction(trip: Trip) {
            MyRoomDatabase.instance.tripTransactionDao()?.saveTripInTransaction(trip)
    }

    /**
     * Builds a new Trip that holds only the stop data and saves it through the transaction DAO,
     * then saves the log through the log transaction DAO.
     */
    fun stopTrip(tripStop: TripStop, tripLog: TripLog) {
        val tripForStop: Trip = Trip()

        tripForStop.setTripStop(tripStop)
        saveTripUsingTransaction(tripForStop)

        CTripLogDao.saveTripLogUsingTransaction(tripLog)
    }

    /**
     * Starts a trip and returns its id. That is the given tour id when the server already assigned
     * one, otherwise the offline temp id from the local insert, or -1 when the DAO is missing. The
     * start log is saved only when one is passed.
     */
    fun addTrip(tripStart: TripStart, tourId: Int?, tripLog: TripLog?): Int {
        val trip: Trip = Trip()
        trip.setTripStart(tripStart)
        trip.setStartTrip()
        trip.setTripStartDate(tripLog?.createdDate)
        var tempId: Int? = null
        if (tourId != null) {
            tempId = tourId
            trip.setTourId(tourId.toString())
            MyRoomDatabase.instance.tripTransactionDao()?.addTrip(trip = trip)
            if (tripLog != null) {
                MyRoomDatabase.instance.tripLogTransactionDao()?.addTripLog(tripLog)
            }
        } else {
            // The first insert yields the offline id, which is stored on the trip and saved again
            val tempTripId: Long? = MyRoomDatabase.instance.tripTransactionDao()?.addTrip(trip = trip)
            // Example: if the first insert returns 17, the trip gets id 17 and temp id "17" and is
            // saved again, and its log gets tempId 17.
            trip.setId(tempTripId)
            trip.setTempId(tempTripId.toString())
            MyRoomDatabase.instance.tripTransactionDao()?.addTrip(trip = trip)

            if (tripLog != null) {
                // Links the start log to the offline trip, so temp-id lookups find it.
                tripLog.tempId = tempTripId?.toInt()
            }

            if (tripLog != null) {
                MyRoomDatabase.instance.tripLogTransactionDao()?.addTripLog(tripLog)
            }

            tempId = tempTripId?.toInt() ?: -1
        }
        return tempId
    }

    /**
     * Returns null for an empty list, so callers can pass any query result straight in.
     */
    fun first(trips: List<Trip?>): Trip? {
        return if (trips.size > 0) trips[0] else null
    }

    //returns last object of list
    fun last(trips: List<Trip?>): Trip? {
        return trips[trips.size - 1]
    }

    /**
     * Runs the shift updates in order: trips, price logs, trip logs, then payments. Trips and trip
     * logs end up not current and marked as sent.
     */
    fun clearShiftReport() {
        updateShiftTrip()
        CPriceLogDao.updateShiftPriceLog()
        updateShiftTripLogs()
        CPaymentDao.updateShiftPayment()
    }
}
