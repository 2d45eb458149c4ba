/*
 * Request body for reporting a wasted tour: callers fill the fields and toMap turns them into a
 * map keyed by the server's PascalCase names.
 */
package com.belvito.christianiataxidriver.models

/**
 * Request body of Trip/TripWasted: where and how the wasted tour ended and why.
 */
class WastedTrip {
    var tourId: Int = 0
    var vehicleId: Int = 0
    var vehLat: Double = 0.0
    var vehLng: Double = 0.0
    /**
     * The zone and fare ids are nullable and go into the map as null when unset, while the other
     * ids default to 0.
     */
    var vehZoneId: Int? = null
    var dropAddress: String? = null
    var dropZoneId: Int? = null
    var tripEndKM: Double = 0.0
    var tripAmount: Double = 0.0
    var totalTripTime: Int = 0
    var fareTypeId: Int? = null
    var wastedTripReasonId: Int = 0

    /**
     * Each call builds a new HashMap, so field changes made later do not reach a map already
     * built.
     */
    fun toMap(): Map<String, Any?> {
        val result = HashMap<String, Any?>()
        result["TourId"] = tourId
        result["VehicleId"] = vehicleId
        result["VehLat"] = vehLat
        result["VehLng"] = vehLng
        result["VehZoneId"] = vehZoneId
        result["DropAddress"] = dropAddress
        result["DropZoneId"] = dropZoneId
        result["TripEndKM"] = tripEndKM
        result["TripAmount"] = tripAmount
        result["TotalTripTime"] = totalTripTime
        result["FareTypeId"] = fareTypeId
        result["WastedTripReasonId"] = wastedTripReasonId
        return result
    }
}
