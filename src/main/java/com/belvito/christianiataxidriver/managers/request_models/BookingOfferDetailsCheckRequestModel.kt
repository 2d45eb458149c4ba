/*
 * Gson body for a booking offer check by driver and vehicle; the offer id may be left out and then
 * stays null.
 */
package com.belvito.christianiataxidriver.managers.request_models

import com.google.gson.annotations.SerializedName

data class BookingOfferDetailsCheckRequestModel(
    @SerializedName("BookingOfferId")
    val bookingOfferId: Long? = null,
    @SerializedName("DriverId")
    val driverId: Int,
    @SerializedName("VehicleId")
    val vehicleId: Int
)
