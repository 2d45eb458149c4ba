/*
 * Holds an earnings summary: a trip count, time and rate strings, a list of earning items, totals,
 * VAT and a tax percentage.
 */
package com.belvito.christianiataxidriver.models.responseModels

import com.belvito.christianiataxidriver.models.EarningDataItem

data class EarningResponseModel(
    val TotalTrips: Int? = null,
    val AvailableTime: String? = null,
    val AcceptanceRate: String? = null,
    val EarningData: ArrayList<EarningDataItem>? = null,
    val Total: Double? = null,
    val VAT: Double? = null,
    val TaxInPercentage:Double?=null,
    val BreakTime:String?=null
)
