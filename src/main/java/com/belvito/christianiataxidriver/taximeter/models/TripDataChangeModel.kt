/*
 * Holds one trip's meter readings as strings; fare, extras, totalFare and tariffNumber are
 * reassignable.
 */
package com.belvito.christianiataxidriver.taximeter.models

data class TripDataChangeModel(var fare: String,
                         var extras: String,
                         var totalFare: String,
                        val distance: String,
                        val tripNumber: String,
                        var tariffNumber: String,
                        val driverNumber: String,
                        val date: String,
                        val startTime: String,
                        val endTime: String,
) {
  // Numeric part of the total fare, which is stored as "<amount> <unit>"
  val totalFare_2: Double
    get() = totalFare?.split(' ')?.get(0)?.toDouble() ?: 0.0
}
