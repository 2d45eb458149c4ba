/*
 * Gson login body carrying credentials, a UId, the vehicle's position, a device token, cash on
 * hand and an odometer reading under the SerializedName keys.
 */
package com.belvito.christianiataxidriver.managers.request_models

import com.google.gson.annotations.SerializedName

/**
 * Only validateOdoMeterReading is mutable and defaults to true; cash and odometer may be null.
 */
data class LoginRequestModel(
    @SerializedName("Email")
    val email: String,
    @SerializedName("Password")
    val password: String,
    @SerializedName("UId")
    val driverVehicleId: String,
    @SerializedName("VehLat")
    val vehLat: Double,
    @SerializedName("VehLong")
    val vehLong: Double,
    @SerializedName("DeviceToken")
    val deviceToken: String = "",
    @SerializedName("AvailableCashOnLogin")
    val AvailableCashOnLogin: Double?,
    @SerializedName("OdoMeterReading")
    val odoMeterReading: Long?,
    @SerializedName("ValidateOdoMeterReading")
    var validateOdoMeterReading: Boolean? = true){
}
