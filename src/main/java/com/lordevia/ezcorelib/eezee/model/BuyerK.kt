/*
 * Holds a buyer record that Moshi maps from JSON keys such as PublicId and FirstName, and lets it
 * move between Android components as a Parcelable. writeToParcel puts the five strings in one
 * fixed order, and the CREATOR companion reads them back in that same order, so the two lists must
 * always be changed together.
 */
package com.lordevia.ezcorelib.eezee.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

class BuyerK(
    @Json(name = "PublicId")        val publicId: String,
    @Json(name = "FirstName")       val firstName: String? = null,
    @Json(name = "LastName")        val lastName: String? = null,
    @Json(name = "PhoneNumber")     val phoneNumber: String? = null,
    @Json(name = "DateOfBirth")     val dateOfBirth: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(publicId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(phoneNumber)
        parcel.writeString(dateOfBirth)
    }

    companion object CREATOR : Parcelable.Creator<BuyerK> {
        override fun createFromParcel(parcel: Parcel) = BuyerK(
            parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<BuyerK?> = arrayOfNulls(size)
    }
}
