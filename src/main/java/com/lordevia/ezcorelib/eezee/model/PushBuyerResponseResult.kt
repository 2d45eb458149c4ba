/*
 * Carries a buyer's response to a pushed transaction. Gson's SerializedName annotations map its
 * fields to JSON keys, and it is passed between Android components as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order, and the nullable payment
 * type is preceded by a presence flag.
 */
package com.lordevia.ezcorelib.eezee.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class PushBuyerResponseResult (
    @SerializedName("TransactionState")
    val transactionState: Int,
    @SerializedName("Reason")
    val reason: String?,
    @SerializedName("PaymentType")
    val paymentType:Int?,
    @SerializedName("TransactionId")
    val transactionId: String) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PushBuyerResponseResult> {
        override fun createFromParcel(parcel: Parcel): PushBuyerResponseResult {
            // Fields are read in the order writeToParcel wrote them. Because transactionId uses
            // !!, a null written there throws on read.
            return PushBuyerResponseResult(
                transactionState = parcel.readInt(),
                reason = parcel.readString(),
                paymentType = if (parcel.readInt() != 0) parcel.readInt() else null,
                transactionId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PushBuyerResponseResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(transactionState);
        parcel.writeString(reason)
        // Writing 1 then the value, or 0 alone, lets the reader tell null apart from a real int
        // such as 0.
        if (paymentType != null) {
            parcel.writeInt(1)
            parcel.writeInt(paymentType)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(transactionId)
    }



}
