/*
 * Trip data body: vehicle position plus a tour id, with the vehLan property serialized as VehLng.
 */
package com.belvito.christianiataxidriver.managers.request_models

import com.google.gson.annotations.SerializedName

data class TripDataRequestModel(
    @SerializedName("VehLat")
    val vehLat: Double,
    @SerializedName("VehLng")
    val vehLan: Double,
    @SerializedName("TourId")
    val tourId: Long
)
