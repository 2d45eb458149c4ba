/*
 * Holds a driver id and date-range filters for an earnings request; Gson maps each field to a
 * capitalized JSON key, and every field defaults to null.
 */
package com.belvito.christianiataxidriver.models.requestModels

import com.google.gson.annotations.SerializedName

data class EarningRequestModel(
    @SerializedName("DriverId")
    var driverId: Int? = null,
    @SerializedName("StartDate")
    var startDate: String? = null,
    @SerializedName("EndDate")
    var endDate: String? = null,
    @SerializedName("DateRange")
    var dateRange: String? = null,
    @SerializedName("Criteria")
    var criteria: String? = null
)
