/*
 * Describes a payment card read from JSON and passed between components as a Parcelable, including
 * an optional list of CardDataK entries. writeToParcel and createFromParcel walk the same fixed
 * sequence of strings, ints and a nested list, so a new field has to take the same slot on both
 * sides or every later read shifts.
 */
package com.lordevia.ezcorelib.eezee.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.util.ArrayList

class CardK(
    @Json(name = "PublicId")
    val publicId: String,
    @Json(name = "AliasName")
    val aliasName: String? = null,
    @Json(name = "CardType")
    val cardType: String,
    @Json(name = "MaskedCardNumber")
    val maskedCardNumber: String,
    @Json(name = "PrimaryCard")
    val primaryCard: Boolean = false,
    @Json(name = "ExpiryMonth")
    val expiryMonth: Int = 0,
    @Json(name = "ExpiryYear")
    val expiryYear: Int = 0,
    @Json(name = "CardData")
    val cardDataList: List<CardDataK>? = null,
    @Json(name = "SecurityCode")
    val securityCode: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(publicId)
            writeString(aliasName)
            writeString(cardType)
            writeString(maskedCardNumber)
            // The boolean is written as 1 or 0 and read back with non-zero meaning true.
            writeInt(if (primaryCard) 1 else 0)
            writeInt(expiryMonth)
            writeInt(expiryYear)
            // A list is written as a presence flag, then its size, then each element inline with
            // no per-element marker. Two entries give 1, 2, then three strings each; an empty list
            // gives 1, 0 and reads back as empty rather than null.
            if (cardDataList != null) {
                writeInt(1)
                val size = cardDataList.size
                writeInt(size)
                cardDataList.forEach {
                    it.writeToParcel(this, 0)
                }
            } else {
                writeInt(0)
            }
            writeString(securityCode)
        }
    }

    companion object CREATOR : Parcelable.Creator<CardK> {
        override fun createFromParcel(parcel: Parcel): CardK =
            with(parcel) {
                CardK(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readInt() != 0,
                    readInt(),
                    readInt(),
                    if (readInt() != 0) {
                        val listSize = readInt()
                        ArrayList<CardDataK>(listSize).apply {
                            for (i in 0 until listSize) {
                                add(CardDataK.CREATOR.createFromParcel(this@with))
                            }
                        }
                    } else null,
                    readString()
                )
            }

        override fun newArray(size: Int): Array<CardK?> = arrayOfNulls(size)
    }
}
