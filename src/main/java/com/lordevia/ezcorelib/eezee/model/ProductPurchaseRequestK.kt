/*
 * Builds a purchase order from an order id, payment type, card id and an optional list of
 * ProductPurchaseK, for JSON and for passing between components as a Parcelable. The list is
 * stored as a presence flag, then its size, then each product written inline by its own
 * writeToParcel, and createFromParcel reverses exactly that sequence.
 */
package com.lordevia.ezcorelib.eezee.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.util.ArrayList

class ProductPurchaseRequestK(
    @Json(name = "OrderId")
    val orderId: String,
    @Json(name = "PaymentType")
    val paymentType: Int,
    @Json(name = "CardId")
    val cardId: String,
    @Json(name = "Products")
    val products: List<ProductPurchaseK>?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(orderId)
            writeInt(paymentType)
            writeString(cardId)
            // A null list writes just 0, while an empty list writes 1 and 0 and reads back as an
            // empty list, so the two cases stay distinct.
            if (products != null) {
                writeInt(1)
                val size = products.size
                writeInt(size)
                products.forEach {
                    it.writeToParcel(this, 0)
                }
            } else {
                writeInt(0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ProductPurchaseRequestK> {
        override fun createFromParcel(parcel: Parcel): ProductPurchaseRequestK =
            with(parcel) {
                ProductPurchaseRequestK(
                    readString(),
                    readInt(),
                    readString(),
                    if (readInt() != 0) {
                        val listSize = readInt()
                        ArrayList<ProductPurchaseK>(listSize).apply {
                            for (i in 0 until listSize) {
                                // Here this@with is the parcel, because inside apply the bare this
                                // is the list being filled.
                                add(ProductPurchaseK.CREATOR.createFromParcel(this@with))
                            }
                        }
                    } else null
                )
            }

        override fun newArray(size: Int): Array<ProductPurchaseRequestK?> = arrayOfNulls(size)
    }
}
