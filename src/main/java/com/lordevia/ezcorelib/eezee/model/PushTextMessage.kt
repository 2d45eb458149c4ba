/*
 * Wraps a single pushed text message, mapped to the JSON key Message. As a Parcelable, its one
 * string is written and read back in the same slot.
 */
package com.lordevia.ezcorelib.eezee.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class PushTextMessage (
    @SerializedName("Message")
    val message: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PushTextMessage> {
        override fun createFromParcel(parcel: Parcel): PushTextMessage {
            // The !! makes a null string in the parcel throw on read.
            return PushTextMessage(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PushTextMessage?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message);
    }
}
