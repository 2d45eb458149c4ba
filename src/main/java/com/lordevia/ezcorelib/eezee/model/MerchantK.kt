/*
 * Holds a merchant's public id, name and postal address as mapped from JSON by Moshi, and makes it
 * Parcelable. The seven strings are written and read in one fixed order, so reordering a
 * constructor parameter or a writeString call without the other would put values into the wrong
 * fields.
 */
package com.lordevia.ezcorelib.eezee.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

class MerchantK(
    @Json(name = "PublicId")            val publicId: String,
    @Json(name = "Name")                val name: String? = null,
    @Json(name = "StreetAddress1")      val streetAddress1: String? = null,
    @Json(name = "StreetAddress2")      val streetAddress2: String? = null,
    @Json(name = "PostalCode")          val postalCode: String? = null,
    @Json(name = "City")                val city: String? = null,
    @Json(name = "CountryName")         val countryName: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(publicId)
        parcel.writeString(name)
        parcel.writeString(streetAddress1)
        parcel.writeString(streetAddress2)
        parcel.writeString(postalCode)
        parcel.writeString(city)
        parcel.writeString(countryName)
    }

    companion object CREATOR : Parcelable.Creator<MerchantK> {
        /**
         * The arguments are positional, so each readString fills the constructor parameter in the
         * same position as the matching writeString above.
         */
        override fun createFromParcel(parcel: Parcel) = MerchantK(
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<MerchantK?> = arrayOfNulls(size)
    }
}
