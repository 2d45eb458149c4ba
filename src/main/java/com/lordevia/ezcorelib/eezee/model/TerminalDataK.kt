/*
 * Holds one terminal setting mapped from the JSON keys Key and Value and makes it Parcelable,
 * writing and reading both strings in the same order.
 */
package com.lordevia.ezcorelib.eezee.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

class TerminalDataK(
    @Json(name = "Key")
    val key: String,
    @Json(name = "Value")
    val value: String? = null
) : Parcelable {

    /**
     * key is non-null, so a null string read for it throws NullPointerException through !!; value
     * may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TerminalDataK> {
        override fun createFromParcel(parcel: Parcel): TerminalDataK {
            return TerminalDataK(parcel)
        }

        override fun newArray(size: Int): Array<TerminalDataK?> {
            return arrayOfNulls(size)
        }
    }

}
