/*
 * TripLog holds one logged trip event: the tour, vehicle position and zone, meter reading, status,
 * pickup details and sync flags, with Gson mapping each field to a JSON key. If no createdDate is
 * given, it is set to the current time, formatted with DateTimeUtil.dateFormat, when the object is
 * built. The private id is read and written only through getId and setId.
 */
package com.belvito.christianiataxidriver.database.entities.room_entities

import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil
import com.google.gson.annotations.SerializedName
import java.util.Date

data class TripLog(
        private var id: Long?=null,
        @SerializedName("TempId")
        var tempId: Int? = null,
        @SerializedName("TourId")
        var tourId: Int? = null,
        @SerializedName("VehLat")
        var vehLat: Double? = null,
        @SerializedName("VehLng")
        var vehLng: Double? = null,
        @SerializedName("PickAddress")
        var pickAddress: String? = null,
        @SerializedName("PickZoneId")
        var pickZoneId: Int? = null,
        @SerializedName("VehZoneId")
        var vehZoneId: Int? = null,
        @SerializedName("MeterReading")
        var meterReading: Double? = null,
        @SerializedName("Status")
        var status: Int? = null,
        @SerializedName("CreatedDate")
        var createdDate: String?= DateTimeUtil.dateFormat.format(Date()),
        @SerializedName("IsMultiCustomer")
        var IsMultiCustomer:Boolean?=null,
        @SerializedName("CustomerId")
        var customerId: Long = 0,
        @SerializedName("isManualReach")
        var isManualReach: Boolean = false,
        var IsTripCurrent:Boolean = true,
        var IsUpdateOnServer:Boolean = false
) {
    /**
     * This is an instance property outside the primary constructor, so the data class's equals,
     * hashCode, copy and toString ignore it.
     */
    val serialVersionUID = 531225917892937964L

    /**
     * Fields not passed keep their defaults, for example customerId 0, isManualReach false,
     * IsTripCurrent true and IsUpdateOnServer false. createdDate must be given and non-null, so
     * the current-time default is not used here.
     */
    constructor(
            tempId: Int?,
            tourId: Int?,
            vehLat: Double?,
            vehLng: Double?,
            vehZoneId: Int?,
            meterReading: Double?,
            status: Int?,
            createdDate: String
    ) : this(
            id = null,
            tempId = tempId,
            tourId = tourId,
            vehLat = vehLat,
            vehLng = vehLng,
            vehZoneId = vehZoneId,
            meterReading = meterReading,
            status = status,
            createdDate = createdDate
    )

    fun getId(): Long? = id

    /**
     * This setter takes null, so an assigned id can be cleared again, which TripAddress.setId does
     * not allow.
     */
    fun setId(id: Long?) {
        this.id = id
    }
}
