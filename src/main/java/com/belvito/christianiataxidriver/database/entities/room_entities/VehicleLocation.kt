package com.belvito.christianiataxidriver.database.entities.room_entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Room stores each row in a table named after the class, and a null id lets Room assign the key on
 * insert. Columns take the property names as written, so renaming a property renames its column.
 * The lowercase properties carry SerializedName so Gson uses the same PascalCase keys the other
 * fields already produce.
 */
@Entity
data class VehicleLocation(
    @PrimaryKey(autoGenerate = true) var id: Long? = null,
    @ColumnInfo var VehicleId: Int = 0,
    @ColumnInfo var LastModifiedDate: String? = null,
    @ColumnInfo var VehLat: Double = 0.0,
    @ColumnInfo var VehLong: Double = 0.0,
    @ColumnInfo var ZoneId: Int? = null,
    @ColumnInfo var Status: Int = 0,
    @ColumnInfo var DriverId: Int? = null,
    @ColumnInfo var IsRequested: Boolean = false,
    @ColumnInfo var ZoneModifiedDate: String? = null,
    @ColumnInfo var QueueTime: String? = null,
    @ColumnInfo var TourId: Int? = null,
    @ColumnInfo var MeterReading: Double = 0.0,
    @ColumnInfo var WithPassenger: Boolean? = null,
    @ColumnInfo var Directions: Float = 0f,
    @ColumnInfo var TenantId: Int = 0,
    @ColumnInfo var AuthToken: String? = null,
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
