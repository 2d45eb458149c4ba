/*
 * Holds a transaction's public id together with its state and result codes, mapped from JSON by
 * Moshi, and parcels them. Nullable ints are written as a presence flag followed by the value, and
 * createFromParcel reads them in the same order.
 */
package com.lordevia.ezcorelib.eezee.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

class TransactionStatusK(
    @Json(name = "PublicId")
    val publicId: String,
    @Json(name = "State")
    val state: Int? = null,
    @Json(name = "Result")
    val result: Int? = null,
) : Parcelable {

    // Each nullable value is preceded by a presence flag (1 or 0).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(publicId)
        // state = 2 writes the ints 1 then 2, while null writes only 0.
        state.let { _state ->
            parcel.writeInt(_state?.let { _ -> 1 } ?: kotlin.run { 0 })
            _state?.let { parcel.writeInt(it) }
        }
        result.let { _x ->
            parcel.writeInt(_x?.let { _ -> 1 } ?: kotlin.run { 0 })
            _x?.let { parcel.writeInt(it) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionStatusK> {
        override fun createFromParcel(parcel: Parcel): TransactionStatusK {
            // Unlike in TransactionDetailsK, publicId is non-nullable here, so the !! on
            // readString throws a NullPointerException if the parcel holds null at that position.
            return TransactionStatusK(
                parcel.readString()!!,
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            )
        }

        override fun newArray(size: Int): Array<TransactionStatusK?> {
            return arrayOfNulls(size)
        }
    }
}
