/*
 * Describes a taxi booking moving from an old status to a new one, with an optional time, vehicle
 * and position. Gson's SerializedName annotations map it to JSON keys, and it crosses Android
 * components as a Parcelable. writeToParcel and createFromParcel share one fixed field order, so
 * adding or moving a field means changing both methods together. Nullable strings rely on Parcel's
 * own null handling for strings, so they need no presence flag.
 */
package com.lordevia.ezcorelib.eezee.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

@Suppress("unused")
data class PushTaxiBookingStatusUpdate(
    @SerializedName("TaxiCompanyId")
    val taxiCompanyId : String? = null,
    @SerializedName("TaxiBookingId")
    val taxiBookingId : String? = null,
    @SerializedName("TaxiBookingReference")
    val taxiBookingReference : String? = null,
    @SerializedName("OldStatus")
    val oldStatus : String,
    @SerializedName("OldStatusCode")
    val oldStatusCode : Int,

    @SerializedName("NewStatus")
    val newStatus : String,
    @SerializedName("NewStatusCode")
    val newStatusCode : Int,
    @SerializedName("TimeStamp")
    val timeStamp : Date? = null,
    @SerializedName("VehicleId")
    val vehicleId : String? = null,
    @SerializedName("Latitude")
    val latitude : Double = 0.0,
    @SerializedName("Longitude")
    val longitude : Double = 0.0) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PushTaxiBookingStatusUpdate> {
        override fun createFromParcel(parcel: Parcel): PushTaxiBookingStatusUpdate {
            return PushTaxiBookingStatusUpdate(
                taxiCompanyId = parcel.readString(),
                taxiBookingId = parcel.readString(),
                taxiBookingReference = parcel.readString(),
                oldStatus = parcel.readString()!!,
                oldStatusCode = parcel.readInt(),
                newStatus = parcel.readString()!!,
                newStatusCode = parcel.readInt(),
                timeStamp = parcel.readSerializable() as Date?,
                vehicleId = parcel.readString(),
                latitude = parcel.readDouble(),
                longitude = parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<PushTaxiBookingStatusUpdate?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(taxiCompanyId);
        dest.writeString(taxiBookingId);
        dest.writeString(taxiBookingReference);
        dest.writeString(oldStatus);
        dest.writeInt(oldStatusCode);
        dest.writeString(newStatus);
        dest.writeInt(newStatusCode);
        dest.writeSerializable(timeStamp);
        dest.writeString(vehicleId);
        // Latitude and longitude are plain doubles with a default of 0.0, so an unset position
        // reads back exactly like the point 0,0.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);

    }
}
