/*
 * Parcelable marker with no fields. Writing puts a single 1 into the parcel, and reading returns
 * an instance when that int is non-zero and null when it is 0.
 */
package com.lordevia.ezcorelib.eezee.model

import android.os.Parcel
import android.os.Parcelable

class ExtraInformationK: Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ExtraInformationK> {
        override fun createFromParcel(parcel: Parcel): ExtraInformationK? =
            if (parcel.readInt() != 0) ExtraInformationK() else null

        override fun newArray(size: Int): Array<ExtraInformationK?> = arrayOfNulls(size)
    }
}
