/*
 * Describes one vehicle position record that is both a Room table row and a Gson JSON object, so
 * the same instance can be stored locally and serialized or parsed without a separate mapping
 * class. Every field has a default, so Room and Gson can build an instance with no arguments and
 * fill in the rest.
 */
package com.belvito.christianiataxidriver.database.entities.room_entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Room names the table after the class and names each column without an explicit name after its
 * Kotlin property. So accuracy through shiftId are stored in columns such as accuracy and shiftId,
 * while their JSON keys stay PascalCase, for example Accuracy. IsRequested and WithPassenger have
 * no SerializedName, so Gson uses the property names as keys, which already match the PascalCase
 * keys. A null id lets Room generate the key on insert, and Gson reads and writes it under the key
 * id.
 */
@Entity
data class VehicleLocation(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    @ColumnInfo(name = "VehicleId") @SerializedName("VehicleId") var vehicleId: Int = 0,
    @ColumnInfo(name = "LastModifiedDate") @SerializedName("LastModifiedDate") var lastModifiedDate: String? = null,
    @ColumnInfo(name = "VehLat") @SerializedName("VehLat") var vehLat: Double = 0.0,
    @ColumnInfo(name = "VehLong") @SerializedName("VehLong") var vehLong: Double = 0.0,
    @ColumnInfo(name = "ZoneId") @SerializedName("ZoneId") var zoneId: Int? = null,
    @ColumnInfo(name = "Status") @SerializedName("Status") var status: Int = 0,
    @ColumnInfo(name = "DriverId") @SerializedName("DriverId") var driverId: Int? = null,
    @ColumnInfo var IsRequested: Boolean = false,
    @ColumnInfo(name = "ZoneModifiedDate") @SerializedName("ZoneModifiedDate") var zoneModifiedDate: String? = null,
    @ColumnInfo(name = "QueueTime") @SerializedName("QueueTime") var queueTime: String? = null,
    @ColumnInfo(name = "TourId") @SerializedName("TourId") var tourId: Int? = null,
    @ColumnInfo(name = "MeterReading") @SerializedName("MeterReading") var meterReading: Double = 0.0,
    @ColumnInfo var WithPassenger: Boolean? = null,
    @ColumnInfo(name = "Directions") @SerializedName("Directions") var directions: Float = 0f,
    @ColumnInfo(name = "TenantId") @SerializedName("TenantId") var tenantId: Int = 0,
    @ColumnInfo(name = "AuthToken") @SerializedName("AuthToken") var authToken: String? = null,
    @ColumnInfo
    @SerializedName("Accuracy") var accuracy: Float? = null,
    @ColumnInfo
    @SerializedName("Speed") var speed: Float? = null,
    @ColumnInfo
    @SerializedName("SpeedAccuracy") var speedAccuracy: Float? = null,
    @ColumnInfo
    @SerializedName("VerticalAccuracyMeters") var verticalAccuracyMeters: Float? = null,
    @ColumnInfo
    @SerializedName("Bearing") var bearing: Float? = null,
    @ColumnInfo
    @SerializedName("BearingAccuracyDegrees") var bearingAccuracyDegrees: Float? = null,
    @ColumnInfo
    @SerializedName("Altitude") var altitude: Double? = null,
    @ColumnInfo
    @SerializedName("ExtraInfo") var extraInfo: String? = null,
    @ColumnInfo
    @SerializedName("OnlineTime") var onlineTime: Long? = null,
    @ColumnInfo
    @SerializedName("ShiftId") var shiftId: Long? = null
)
