/*
 * Pairs a product id with a quantity for a purchase request, mapped from JSON and made Parcelable;
 * as a data class it also gets value equality. ProductPurchaseRequestK writes and reads these
 * inline, the string first and then the int.
 */
package com.lordevia.ezcorelib.eezee.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ProductPurchaseK(
    @Json(name = "ProductId")
    val productId: String,
    @Json(name = "Quantity")
    val quantity: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(productId)
            writeInt(quantity)
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductPurchaseK> {
        override fun createFromParcel(parcel: Parcel): ProductPurchaseK = with(parcel) {
            ProductPurchaseK(readString(), readInt())
        }

        override fun newArray(size: Int): Array<ProductPurchaseK?> = arrayOfNulls(size)
    }
}
