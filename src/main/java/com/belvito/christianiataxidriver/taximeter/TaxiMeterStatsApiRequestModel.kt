/*
 * Request body for a meter stats call, carrying shift totals, an EventType code and an optional
 * TourId.
 */
package com.belvito.christianiataxidriver.taximeter

data class TaxiMeterStatsApiRequestModel(
    val VehicleId: Int,
    val ShiftId: Int,
    val TotalFare: Double,
    val TotalExtras: Double,
    val TotalDistance: Double,
    val PaidDistance: Double,
    val TotalTrips: Int,
    val EventType: Int,
    val TourId: Long?
)
