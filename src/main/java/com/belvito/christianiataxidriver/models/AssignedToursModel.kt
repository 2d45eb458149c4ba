/*
 * Holds a tour's addresses, schedule, message, features and source, read from the JSON keys named
 * in each annotation. Comparable orders tours by scheduled time, and compareTo parses the schedule
 * strings with DateTimeUtil.parseServerDate each time it runs.
 */
package com.belvito.christianiataxidriver.models

import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.TripSourceEnum
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class AssignedToursModel(
    @SerializedName("Id")
    var id: Long? = null,
    @SerializedName("PickUP_Address")
    var pickUP_Address: String? = null,
    @SerializedName("DropOFF_Address")
    var dropOFF_Address: String? = null,
    @SerializedName("ScheduleDateTime")
    var scheduleDateTime: String? = null,
    @SerializedName("OpenTime")
    var openTime: String? = null,
    @SerializedName("TripMessage")
    var tripMessage: String? = null,
    @SerializedName("BookingFeatures")
    var bookingFeatures: ArrayList<String>? = null,
    @SerializedName("IsBroadcasted")
    var isBroadCasted: Boolean = false,
    @SerializedName("ExternalOrderId")
    var externalOrderId: String? = null,
    @SerializedName("TripSource")
    var tripSourceEnum: TripSourceEnum? = null,
): Comparable<AssignedToursModel> {
    override fun compareTo(other: AssignedToursModel): Int {
        // Both strings are parsed again on every call, so sorting n tours parses dates about n log
        // n times.
        if(this.scheduleDateTime != null && other.scheduleDateTime != null) {
            val firstDate = DateTimeUtil.parseServerDate(this.scheduleDateTime!!)
            val secondDate = DateTimeUtil.parseServerDate(other.scheduleDateTime!!)
            // A negative result puts this tour before the other one in an ascending sort.
            return firstDate.compareTo(secondDate)
        } else {
            // Tours without a schedule time sort after those that have one and are equal to each other
            return when {
                this.scheduleDateTime != null -> -1
                other.scheduleDateTime != null -> 1
                else -> 0
            }
        }
    }

}
