/*
 * Carries the data sent when a driver starts a trip, with Gson keys set by @SerializedName and two
 * unannotated flags, IsTripCurrent and IsUpdateOnServer, starting as true and false. Two toMap
 * methods turn it into a map with the same capitalized keys: the no-argument one builds a fresh
 * map that allows nulls and picks the fare estimate id by tour type, while the other fills a
 * caller's map with a required subset.
 */
package com.belvito.christianiataxidriver.database.entities.room_entities

import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.google.firebase.database.Exclude
import com.google.gson.annotations.SerializedName

class TripStart {

    @SerializedName("BookingId") var bookingId: Int? = null
    @SerializedName("TripStartKM") var tripStartKM: Double? = null
    @SerializedName("DriverId") var driverId: Int? = null
    @SerializedName("CardId") var cardId: Int? = null
    @SerializedName("VehicleId") var vehicleId: Int = 0
    @SerializedName("VehicleTypeId") var vehicleTypeId: Int? = null
    @SerializedName("Source") var source: String? = null
    @SerializedName("NoofPassengers") var noofPassengers: Int = 0
    @SerializedName("VehLat") var vehLat: Double = 0.0
    @SerializedName("VehLng") var vehLng: Double = 0.0
    @SerializedName("VehZoneId") var vehZoneId: Int? = null
    @SerializedName("ShiftId") var shiftId: Int? = null
    @SerializedName("MeterReading") var meterReading: Double? = null
    @SerializedName("PickAddress") var pickAddress: String? = null
    @SerializedName("PickZoneId") var pickZoneId: Int? = null
    @SerializedName("DropZoneId") var dropZoneId: Int? = null
    @SerializedName("DropAddress") var dropAddress: String? = null
    @SerializedName("EstimatedKM") var estimatedKM: String? = null
    @SerializedName("EstimatedTime") var estimatedTime: String? = null
    @SerializedName("EstimatedPrice") var estimatedPrice: String? = null
    @SerializedName("OverriddenPrice") var overriddenPrice: Double? = null
    /**
     * Stays 0 unless set, and toMap() may send the stored tour fare estimate instead.
     */
    @SerializedName("FareEstimateId") var fareEstimateId: Long = 0
    @SerializedName("IsReOpen")
    var isReOpen: Boolean? = null
    var IsTripCurrent: Boolean? = true
    var IsUpdateOnServer: Boolean? = false

    /**
     * Builds a new HashMap on each call; DropZoneId, DropAddress, IsTripCurrent and
     * IsUpdateOnServer are not written, and null properties become null entries rather than being
     * left out.
     */
    @Exclude
    fun toMap(): Map<String, Any?> {
        val result: MutableMap<String, Any?> = HashMap()
        result["BookingId"] = bookingId
        result["TripStartKM"] = tripStartKM
        result["DriverId"] = driverId
        result["CardId"] = cardId
        result["VehicleId"] = vehicleId
        result["VehicleTypeId"] = vehicleTypeId
        result["Source"] = source
        result["NoofPassengers"] = noofPassengers
        result["VehLat"] = vehLat
        result["VehLng"] = vehLng
        result["VehZoneId"] = vehZoneId
        result["ShiftId"] = shiftId
        result["MeterReading"] = meterReading
        result["PickAddress"] = pickAddress
        result["PickZoneId"] = pickZoneId
        result["EstimatedKM"] = estimatedKM
        result["EstimatedTime"] = estimatedTime
        result["EstimatedPrice"] = estimatedPrice
        result["OverriddenPrice"] = overriddenPrice
        result["IsReOpen"] = isReOpen
        // fixed-price tours with a street pick take the fare estimate stored in the preferences
        val fareId = if (TourUtils.isTourFixedPriceWithStreetPick)
            // If no tour info is stored, the ?. call yields null and FareEstimateId is stored as
            // null.
            PrefsUtil.getPrefTourInfo()?.fareEstimatedId
        else
            fareEstimateId
        result["FareEstimateId"] = fareId
        return result
    }

    /**
     * Writes into and returns the map passed in, keeping any entries already there unless
     * overwritten. Each nullable property is forced with !!, so any null one throws
     * NullPointerException partway through and leaves the map partly filled. Estimates, prices,
     * IsReOpen and FareEstimateId are not written here.
     */
    @Exclude
    fun toMap(result: MutableMap<String, Any?>): Map<String, Any?> {
        result["BookingId"] = bookingId!!
        result["TripStartKM"] = tripStartKM!!
        result["DriverId"] = driverId!!
        result["CardId"] = cardId!!
        result["VehicleId"] = vehicleId
        result["VehicleTypeId"] = vehicleTypeId!!
        result["Source"] = source!!
        result["NoofPassengers"] = noofPassengers
        result["VehLat"] = vehLat
        result["VehLng"] = vehLng
        result["VehZoneId"] = vehZoneId!!
        result["ShiftId"] = shiftId!!
        result["MeterReading"] = meterReading!!
        result["PickAddress"] = pickAddress!!
        result["PickZoneId"] = pickZoneId!!
        return result
    }

}
