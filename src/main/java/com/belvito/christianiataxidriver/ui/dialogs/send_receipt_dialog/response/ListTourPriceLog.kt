/*
 * Holds one JSON record for Gson, which matches each capitalized key named in SerializedName to
 * the camelCase property beside it, so renaming a property keeps the mapping while changing an
 * annotation string breaks it.
 */
package com.belvito.christianiataxidriver.ui.dialogs.send_receipt_dialog.response

import com.google.gson.annotations.SerializedName

/**
 * Times stay as unparsed strings and distances, prices and durations as doubles. Gson builds this
 * class without calling its constructor, so a key missing from the JSON leaves its property zero
 * or null, even though every type here is declared non-null.
 */
data class ListTourPriceLog(
    @SerializedName("Id") val id: Int,
    @SerializedName("TourId") val tourId: Int,
    @SerializedName("StartTime") val startTime: String,
    @SerializedName("EndTime") val endTime: String,
    @SerializedName("StartKm") val startKm: Double,
    @SerializedName("EndKm") val endKm: Double,
    @SerializedName("KmPrice") val kmPrice: Double,
    @SerializedName("TimePrice") val timePrice: Double,
    @SerializedName("ActionPerformed") val actionPerformed: Int,
    @SerializedName("BreakPointId") val breakPointId: Int,
    @SerializedName("PriceTypeId") val priceTypeId: Int,
    @SerializedName("PriceTypeName") val priceTypeName: String,
    @SerializedName("PriceCategoryId") val priceCategoryId: Int,
    @SerializedName("CategoryName") val categoryName: String,
    @SerializedName("PriceCalculated") val priceCalculated: Double,
    @SerializedName("PaymentMasterId") val paymentMasterId: Int,
    @SerializedName("FareTypeId") val fareTypeId: Int,
    @SerializedName("FareTypeName") val fareTypeName: String,
    @SerializedName("KmPriceCalculated") val kmPriceCalculated: Double,
    @SerializedName("TimePriceCalculated") val timePriceCalculated: Double,
    @SerializedName("TripPaymentId") val tripPaymentId: Int,
    @SerializedName("EndStartTimeDifference") val endStartTimeDifference: Double,
    @SerializedName("Duration") val duration: Double
)
