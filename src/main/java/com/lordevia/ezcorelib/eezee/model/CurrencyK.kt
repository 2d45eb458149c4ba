/*
 * Carries a currency's name, symbol, numeric code and optional minor-unit count, mapped from JSON
 * and made Parcelable. The nullable minorUnits is preceded by a flag so the reader knows whether a
 * value follows.
 */
package com.lordevia.ezcorelib.eezee.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

class CurrencyK(
    @Json(name = "Name")
    val name: String,
    @Json(name = "Symbol")
    val symbol: String,
    @Json(name = "Code")
    val code: Int,
    @Json(name = "MinorUnits")
    val minorUnits: Int? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(name)
            writeString(symbol)
            writeInt(code)
            // The inner writeInt(1) runs while this argument is being evaluated, so the flag lands
            // before the value. Two minor units writes 1 then 2, and null writes only 0, which
            // matches the read of a flag followed by an optional int.
            writeInt(
                if (minorUnits != null) {
                    writeInt(1)
                    minorUnits
                } else {
                    0
                }
            )
        }
    }

    companion object CREATOR : Parcelable.Creator<CurrencyK> {
        override fun createFromParcel(parcel: Parcel): CurrencyK {
            return with(parcel) {
                CurrencyK(
                    readString(),
                    readString(),
                    readInt(),
                    if (readInt() != 0) readInt() else null
                )
            }
        }

        override fun newArray(size: Int): Array<CurrencyK?> {
            return arrayOfNulls(size)
        }
    }
}
