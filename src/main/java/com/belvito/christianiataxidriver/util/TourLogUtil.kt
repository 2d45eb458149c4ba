/*
 * Builds trip log records for tour events and writes them through CTripLogDao, and answers status
 * questions by reading those logs back. Each event method decides where the tour id goes from
 * whether the DAO already knows it. When it is known, the id stays in tourId and tempId is
 * cleared. When it is not, the id moves into tempId and tourId is nulled. The public saveTourLog
 * overloads each set one field and then call the next overload down, ending in the single-argument
 * save that hands the record to the DAO.
 */
package com.belvito.christianiataxidriver.util

import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripLogDao
import com.belvito.christianiataxidriver.database.entities.room_entities.TripLog
import com.belvito.christianiataxidriver.database.entities.room_entities.VehicleLocation
import com.belvito.christianiataxidriver.tour.TripStatusEnum
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import java.util.Date

object TourLogUtil {

    /**
     * Builds an unsaved log from the stored meter reading, tour id and vehicle location; the
     * caller must pass it to a save method.
     */
    fun getTourLogForMultiCustomer(status: Int): TripLog {
        val log = TripLog()
        log.meterReading = PrefsUtil.getMeterReading()
        val tourId = PrefsUtil.getTourId().toInt()
        val vehicleLocation: VehicleLocation? = PrefsUtil.getVehicleLocation()
        // Only a positive id is copied, so zero or a negative preference value leaves tourId at
        // the TripLog default.
        if (tourId > 0) log.tourId = tourId

        vehicleLocation?.let {
            log.vehLat = vehicleLocation.vehLat
            log.vehLng = vehicleLocation.vehLong
            // A null zone id leaves vehZoneId untouched instead of overwriting it with null.
            vehicleLocation.zoneId?.let { log.vehZoneId = vehicleLocation.zoneId }
        }

        log.status = status
        return log
    }

    fun updateTourLogOnDriverReached(tripLog: TripLog?) {
        // The stored tour id is used only when the given log has none of its own.
        if (tripLog != null && tripLog.tourId == null) {
            tripLog.tourId = PrefsUtil.getTourId().toInt()
        }
        if (haveTourLogs(tripLog?.tourId))  {
            tripLog?.tempId = null
        } else {
            tripLog?.tempId = tripLog?.tourId
            tripLog?.tourId = null
        }
        tripLog?.status = TripStatusEnum.Reached.ordinal
        saveTourLog(tripLog!!)
    }

    fun updateTourLogOnTourStopped(tripLog: TripLog?, isUpdateOnServer: Boolean) {
        // The meter reading is read first and is stored on the new log by the private save
        // overload.
        val meterReading = PrefsUtil.getMeterReading()
        // A fresh Stop log is built with a zero in the sixth argument and the current formatted
        // date. The two branches differ only in whether the tour id is the first or the second
        // constructor argument.
        val log: TripLog = if (haveTourLogs(tripLog?.tourId)) {
            TripLog(null, tripLog?.tourId, tripLog?.vehLat, tripLog?.vehLng, tripLog?.vehZoneId, 0.0, TripStatusEnum.Stop.ordinal, DateTimeUtil.formatDate(Date()))
        } else {
            TripLog(tripLog?.tourId, null, tripLog?.vehLat, tripLog?.vehLng, tripLog?.vehZoneId, 0.0, TripStatusEnum.Stop.ordinal, DateTimeUtil.formatDate(Date()))
        }
        saveTourLog(log, !isUpdateOnServer, meterReading)
    }

    fun updateTourLogOnTourResumed(tripLog: TripLog?, isUpdateOnServer: Boolean) {
        if (haveTourLogs(tripLog?.tourId))  {
            tripLog?.tempId = null
        } else {
            tripLog?.tempId = tripLog?.tourId
            tripLog?.tourId = null
        }
        tripLog?.status = TripStatusEnum.Resumed.ordinal
        saveTourLog(tripLog!!, isUpdateOnServer)
    }

    fun updateTourLogOnCustomerPicked(tripLog: TripLog?) {
        if (haveTourLogs(tripLog?.tourId))  {
            tripLog?.tempId = null
        } else {
            tripLog?.tempId = tripLog?.tourId
            tripLog?.tourId = null
        }
        tripLog?.status = TripStatusEnum.CustomerPicked.ordinal
        saveTourLog(tripLog!!)
    }

    fun isTourStopped(): Boolean {
        // The tour counts as stopped only when the last returned log has Stop status; a null or
        // empty list gives false.
        val tripLogs = CTripLogDao.getTripLogsByIsCurrentAndId()
        if (!tripLogs.isNullOrEmpty()) {
            if (tripLogs[tripLogs.lastIndex] != null) {
                return tripLogs[tripLogs.lastIndex].status == TripStatusEnum.Stop.ordinal
            }
        }
        return false
    }

    fun isDriverReached(): Boolean {
        // True when any log for the stored tour id has Reached status, wherever it sits in the
        // list.
        return CTripLogDao.getTripLogsByTourId(PrefsUtil.getTourId().toLong()).find { it.status == TripStatusEnum.Reached.ordinal } != null
    }

    /**
     * A null id is looked up as -1.
     */
    fun haveTourLogs(tourId: Int?) = CTripLogDao.isTourId(tourId?.toLong() ?: -1L)

    /**
     * Overwrites any tour id already on the log before setting the server flag and saving.
     */
    fun saveTourLog(tripLog: TripLog, isUpdateOnServer: Boolean, tourId: Int) {
        tripLog.tourId = tourId
        saveTourLog(tripLog, isUpdateOnServer)

    }
    fun saveTourLog(tripLog: TripLog, isUpdateOnServer: Boolean) {
        tripLog.IsUpdateOnServer = isUpdateOnServer
        saveTourLog(tripLog)
    }

    private fun saveTourLog(tripLog: TripLog, isUpdateOnServer: Boolean, meterReading: Double) {
        tripLog.meterReading = meterReading
        saveTourLog(tripLog, isUpdateOnServer)
    }

    fun saveTourLog(tripLog: TripLog) {
        CTripLogDao.saveTripLogs(tripLog)
    }

    fun saveTourLogList(tripLogs: List<TripLog>) {
        CTripLogDao.saveTripLogsList(tripLogs)
    }
}
