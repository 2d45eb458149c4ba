/*
 * Carries meter totals as nullable strings; every field must be supplied.
 */
package com.belvito.christianiataxidriver.taximeter.models

data class MeterStatsModel(
    val totalFare: String?,
    val totalExtras: String?,
    val totalDistance: String?,
    val paidDistance: String?,
    val totalTrips: String?,
)
