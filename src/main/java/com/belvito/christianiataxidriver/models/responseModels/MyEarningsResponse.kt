/*
 * Holds an earnings report: income, online time and break time as text, a numeric acceptance rate,
 * and trip counts.
 */
package com.belvito.christianiataxidriver.models.responseModels

import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes each JSON key, so singular keys such as RejectedTrip fill plural
 * properties.
 */
data class MyEarningsResponse(
    @SerializedName("Income")
    val income: String? = null,
    @SerializedName("OnlineTime")
    val onlineTime: String? = null,
    @SerializedName("AcceptanceRate")
    val acceptanceRate: Double? = null,
    @SerializedName("CompletedTrip")
    val completedTrips: Int? = null,
    @SerializedName("RejectedTrip")
    val rejectedTrips: Int? = null,
    @SerializedName("WastedTrip")
    val wastedTrips: Int? = null,
    @SerializedName("BreakTime")
    val breakTime: String? = null
)
