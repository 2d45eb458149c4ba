/*
 * Holds one tour's fields as Gson maps them from JSON, with its receipts nested as a list under
 * the TourReceipts key.
 */
package com.belvito.christianiataxidriver.models

import com.belvito.christianiataxidriver.models.responseModels.ListOfReceiptsResponseModel
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a missing key leaves null; key matching is
 * case-sensitive, which is why the lowercase trackingcode key must stay as written, and times
 * remain unparsed strings.
 */
data class ShiftReportsToursModel (

    @SerializedName("Id")
    var id:Long? = null,
    @SerializedName("Fare")
    var fare:Double? = null,
    @SerializedName("TourStartTime")
    var tourStartTime:String? = null,
    @SerializedName("TourEndTime")
    var tourEndTime:String? = null,
    @SerializedName("PaymentType")
    var paymentType:String? = null,
    @SerializedName("trackingcode")
    var trackingcode:String? = null,
    @SerializedName("TourReceipts")
    var listOfReceiptsResponseModels: ArrayList<ListOfReceiptsResponseModel> ? = null,
)
