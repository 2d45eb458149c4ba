/*
 * Driver profile whose fields Gson maps from capitalized JSON keys. Every field is nullable and
 * defaults to null, so keys missing from the JSON stay null.
 */
package com.belvito.christianiataxidriver.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor that Gson can
 * use. Serializable lets instances travel through Java serialization.
 */
data class DriverInfo(

    @SerializedName("TotalTrips")
    val totalTrips: Int? = null,

    @SerializedName("Address")
    val address: String? = null,

    @SerializedName("Rating")
    val rating: Double? = null,

    @SerializedName("TotalJoiningMonths")
    val totalJoiningMonths: Int? = null,

    @SerializedName("Phone")
    val phoneNumber: String? = null,

    @SerializedName("Languages")
    val languages: List<String>? = null,

    @SerializedName("FisrtShiftDate")
    val firstShiftDate: String? = null

) : Serializable
