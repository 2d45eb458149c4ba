/*
 * Holds one non-null count of unattended bookings.
 */
package com.belvito.christianiataxidriver.firebase

data class BroadCastEventBusModel(
    val unAttendedBookingCount: Int,
)
