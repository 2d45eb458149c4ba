package com.belvito.christianiataxidriver.database.entities.room_entities

import com.belvito.christianiataxidriver.tour.newTour.TourUtils
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.google.firebase.database.Exclude
import com.google.gson.annotations.SerializedName

/**
 * Gson keys are the property names as written, so renaming a property changes its JSON key. Only
 * isReOpen is remapped, to "IsReOpen".
 */
class TripStart {

    var BookingId: Int? = null
    var TripStartKM: Double? = null
    var DriverId: Int? = null
    var CardId: Int? = null
    var VehicleId: Int = 0
    var VehicleTypeId: Int? = null
    var Source: String? = null
    var NoofPassengers: Int = 0
    var VehLat: Double = 0.0
    var VehLng: Double = 0.0
    var VehZoneId: Int? = null
    var ShiftId: Int? = null
    var MeterReading: Double? = null
    var PickAddress: String? = null
    var PickZoneId: Int? = null
    var DropZoneId: Int? = null
    var DropAddress: String? = null
    var EstimatedKM: String? = null
    var EstimatedTime: String? = null
    var EstimatedPrice: String? = null
    var OverriddenPrice: Double? = null
    var FareEstimateId: Long = 0
    @SerializedName("IsReOpen")
    var isReOpen: Boolean? = null
    var IsTripCurrent: Boolean? = true
    var IsUpdateOnServer: Boolean? = false

    @Exclude
    fun toMap(): Map<String, Any?> {
        // Null properties are still put as entries with a null value, so every listed key is
        // always present. DropZoneId, DropAddress, IsTripCurrent and IsUpdateOnServer are not
        // written.
        val result: MutableMap<String, Any?> = HashMap()
        result["BookingId"] = BookingId
        result["TripStartKM"] = TripStartKM
        result["DriverId"] = DriverId
        result["CardId"] = CardId
        result["VehicleId"] = VehicleId
        result["VehicleTypeId"] = VehicleTypeId
        result["Source"] = Source
        result["NoofPassengers"] = NoofPassengers
        result["VehLat"] = VehLat
        result["VehLng"] = VehLng
        result["VehZoneId"] = VehZoneId
        result["ShiftId"] = ShiftId
        result["MeterReading"] = MeterReading
        result["PickAddress"] = PickAddress
        result["PickZoneId"] = PickZoneId
        result["EstimatedKM"] = EstimatedKM
        result["EstimatedTime"] = EstimatedTime
        result["EstimatedPrice"] = EstimatedPrice
        result["OverriddenPrice"] = OverriddenPrice
        result["IsReOpen"] = isReOpen
        // fixed-price tours with a street pick take the fare estimate stored in the preferences
        val fareId = if (TourUtils.isTourFixedPriceWithStreetPick)
            PrefsUtil.getPrefTourInfo()?.fareEstimatedId
        else
            FareEstimateId
        result["FareEstimateId"] = fareId
        return result
    }

    /**
     * Fills the caller's map in place and returns that same map. Each nullable field read here
     * must be set: a null throws NullPointerException, and the keys written before it stay in the
     * map.
     */
    @Exclude
    fun toMap(result: MutableMap<String, Any?>): Map<String, Any?> {
        result["BookingId"] = BookingId!!
        result["TripStartKM"] = TripStartKM!!
        result["DriverId"] = DriverId!!
        result["CardId"] = CardId!!
        result["VehicleId"] = VehicleId
        result["VehicleTypeId"] = VehicleTypeId!!
        result["Source"] = Source!!
        result["NoofPassengers"] = NoofPassengers
        result["VehLat"] = VehLat
        result["VehLng"] = VehLng
        result["VehZoneId"] = VehZoneId!!
        result["ShiftId"] = ShiftId!!
        result["MeterReading"] = MeterReading!!
        result["PickAddress"] = PickAddress!!
        result["PickZoneId"] = PickZoneId!!
        return result
    }

}
