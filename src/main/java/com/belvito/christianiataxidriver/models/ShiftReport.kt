package com.belvito.christianiataxidriver.models

/**
 * Request body of ShiftReport: the driver's shifts between two dates (MM/dd/yyyy).
 */
class ShiftReport {
    var driverId: Int = 0
    var vehicleId: Int = 0
    var startDate: String? = null
    var endDate: String? = null

    fun toMap(): Map<String, Any?> {
        val result = HashMap<String, Any?>()
        result["DriverId"] = driverId
        result["VehicleId"] = vehicleId
        result["StartDate"] = startDate
        result["EndDate"] = endDate
        return result
    }
}
