/*
 * Holds one name/value pair mapped from the JSON keys Name and Value and makes it Parcelable; the
 * top-level function copies a list of these into RedirectItem objects.
 */
package com.lordevia.ezcorelib.eezee.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class RedirectItemK(
    @Json(name = "Name")
    val name: String? = null,
    @Json(name = "Value")
    val value: String? = null
) : Parcelable {

    /**
     * Reads both strings in the same order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RedirectItemK> {
        override fun createFromParcel(parcel: Parcel): RedirectItemK {
            return RedirectItemK(parcel)
        }

        override fun newArray(size: Int): Array<RedirectItemK?> {
            return arrayOfNulls(size)
        }
    }

}

fun transformRedirectItem(item: List<RedirectItemK>?): ArrayList<RedirectItem> {
    val list = ArrayList<RedirectItem>()
    // A null list throws NullPointerException through !!, while an empty list gives an empty
    // ArrayList.
    list.addAll(item!!.map { RedirectItem(it.name, it.value) })
    return list
}
