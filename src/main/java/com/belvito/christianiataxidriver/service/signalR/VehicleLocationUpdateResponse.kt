/*
 * Holds the server's reply to a vehicle location update, filled from JSON through the Gson field
 * names. getCurrentDateTime turns the server's time string into a UTC Joda DateTime, or null if
 * parsing fails. compareDateTime takes such a value, null included, and logs the clock gap to
 * analytics when it is too large.
 */
package com.belvito.christianiataxidriver.service.signalR

import com.belvito.christianiataxidriver.enums.VehicleStatusEnum
import com.belvito.christianiataxidriver.firebase.analytics.FirebaseAnalyticsUtil
import com.google.gson.annotations.SerializedName

import java.util.Locale

import kotlin.math.abs

import org.joda.time.DateTime
import org.joda.time.chrono.ISOChronology
import org.joda.time.format.DateTimeFormat

import timber.log.Timber

data class VehicleLocationUpdateResponse(

    @SerializedName("Status")
    val status: Boolean? = null,

    @SerializedName("ZoneId")
    val zoneId: Int? = null,

    @SerializedName("Error")
    val errorCode: Int? = null,

    @SerializedName("AuthToken")
    val authToken: String = "",

    @SerializedName("ErrorMsg")
    val errorMsg: String? = null,

    @SerializedName("CurrentDateTime")
    val currentDateTime: String? = null,

    @SerializedName("PreAssignCount")
    val assignedTourCount: Int? = null,

    @SerializedName("VehicleStatus")
    val vehicleStatus: VehicleStatusEnum? = null,

) {

    // Parses the server time string; null if it can't be parsed
    fun getCurrentDateTime(): DateTime? {
        return try {
            // The pattern needs three-digit milliseconds and an offset with a colon, such as
            // +02:00. The result uses UTC chronology whatever offset the string carries.
            DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZ")
                    .withLocale(Locale.ROOT)
                    .withChronology(ISOChronology.getInstanceUTC())
                    .parseDateTime(currentDateTime)
        } catch (ex: Exception) {
            // Any exception from building the formatter or parsing lands here, so callers get null
            // instead of an exception.
            null
        }
    }

    /**
     * Pass the result of getCurrentDateTime here; a null value is only logged and nothing is
     * recorded.
     */
    fun compareDateTime(dateTime: DateTime?, alarmingDelay: Long) {
        if (dateTime == null) {
            Timber.e("Date can't be parsed from signalR")
            return
        }

        val currentDeviceTime: DateTime = DateTime.now()
        // abs makes device-ahead and device-behind gaps count the same: a device 12 minutes behind
        // gives 720000 ms.
        val timeDiff = abs(currentDeviceTime.millis - dateTime.millis)
        // The check is strict, so a gap exactly equal to alarmingDelay is not logged.
        if (timeDiff > alarmingDelay) {
            FirebaseAnalyticsUtil.logTimeDifference(timeDiff)
        }
    }
}
