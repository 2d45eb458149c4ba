/*
 * Describes a terminal mapped from JSON, including a list of TerminalDataK settings, and writes it
 * to and rebuilds it from a Parcel. writeToParcel and the Parcel constructor must stay in step:
 * the nullable model and list each get a 1/0 presence flag, and the list is also preceded by its
 * size before each element's own fields. getTerminalParameter looks up one setting's value by key.
 */
package com.lordevia.ezcorelib.eezee.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

class TerminalK(
    @Json(name = "PublicId")
    val publicId: String? = null,
    @Json(name = "Model")
    val model: Int? = null,
    @Json(name = "TerminalData")
    val terminalData: List<TerminalDataK>? = null,
    @Json(name = "SalesLocationId")
    val salesLocationId: String? = null
) : Parcelable {

    /**
     * Reads fields in writeToParcel's order; for example, model 5 is stored as 1 then 5, and a
     * null model as a lone 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<TerminalDataK>(size).apply {
                repeat(size) { add(TerminalDataK.CREATOR.createFromParcel(parcel)) }
            }
        } else null,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(publicId)
        if (model != null) {
            parcel.writeInt(1)
            parcel.writeInt(model)
        } else {
            parcel.writeInt(0)
        }
        if (terminalData != null) {
            parcel.writeInt(1)
            parcel.writeInt(terminalData.size)
            for (data in terminalData) {
                data.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(salesLocationId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TerminalK> {
        override fun createFromParcel(parcel: Parcel): TerminalK {
            return TerminalK(parcel)
        }

        override fun newArray(size: Int): Array<TerminalK?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Returns the value of the first entry whose key matches, or null when the key, the list or a
     * match is absent; a matching entry with a null value also gives null.
     */
    fun getTerminalParameter(key: String?): String? {
        if (terminalData != null && key != null) {
            for (kType in terminalData) {
                if (key == kType.key) {
                    return kType.value
                }
            }
        }
        return null
    }

}
