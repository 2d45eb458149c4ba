/*
 * Holds one key and value pair of card data plus its card-on-file provider, mapped from JSON by
 * Moshi and made Parcelable. The three strings are written and read in the order key, value,
 * provider, and CardK writes and reads instances of this class inline inside its own parcel.
 */
package com.lordevia.ezcorelib.eezee.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

class CardDataK(
    @Json(name = "Key")     val key: String? = null,
    @Json(name = "Value")   val value: String? = null,
    @Json(name = "CardOnFileProvider")
                            val cardOnFileProvider: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
        parcel.writeString(cardOnFileProvider)
    }

    companion object CREATOR : Parcelable.Creator<CardDataK> {
        override fun createFromParcel(parcel: Parcel) = CardDataK(
            parcel.readString(), parcel.readString(), parcel.readString()
        )

        override fun newArray(size: Int): Array<CardDataK?> = arrayOfNulls(size)
    }
}
