package com.belvito.christianiataxidriver.models

/**
 * Request body of Booking/ReOpenBooking: the booking handed back to dispatch and why.
 */
class BookingReopen {
    var BookingId: Long = 0
    var DriverId: Int = 0
    var BookingReopenReasonsId: Int = 0
    var ReOpenReason: String = ""

    fun toMap(): Map<String, Any?> {
        val result = HashMap<String, Any?>()
        result["BookingId"] = BookingId
        result["DriverId"] = DriverId
        result["BookingReopenReasonsId"] = BookingReopenReasonsId
        result["ReOpenReason"] = ReOpenReason
        return result
    }
}
