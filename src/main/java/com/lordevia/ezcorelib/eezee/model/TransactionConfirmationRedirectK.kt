/*
 * Holds the redirect that follows a transaction confirmation: a URL, a method and a list of
 * RedirectItemK parameters, mapped from JSON and made Parcelable. The list is written as a
 * presence flag, its size and then each item's fields, and the Parcel constructor reads them back
 * in exactly that order.
 */
package com.lordevia.ezcorelib.eezee.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class TransactionConfirmationRedirectK(
    @Json(name = "Url")
    var url: String? = null,
    @Json(name = "Method")
    var method: String? = null,
    @Json(name = "Parameters")
    var parameters: List<RedirectItemK>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<RedirectItemK>(size).apply {
                repeat(size) { add(RedirectItemK.CREATOR.createFromParcel(parcel)) }
            }
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(method)
        // Copied to a local because parameters is a var, which lets the compiler smart-cast it to
        // non-null.
        val items = parameters
        if (items != null) {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionConfirmationRedirectK> {
        override fun createFromParcel(parcel: Parcel): TransactionConfirmationRedirectK {
            return TransactionConfirmationRedirectK(parcel)
        }

        override fun newArray(size: Int): Array<TransactionConfirmationRedirectK?> {
            return arrayOfNulls(size)
        }

    }

}
