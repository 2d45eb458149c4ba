/*
 * Carries the outcome of a pushed transaction: a result code, an optional state, a reason, an
 * optional payment type and a transaction id. Gson's SerializedName annotations map these to JSON
 * keys, and the object is passed as a Parcelable. Both nullable ints put a presence flag ahead of
 * their value, so the parcel holds two flag slots that writeToParcel and createFromParcel must
 * keep in step.
 */
package com.lordevia.ezcorelib.eezee.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class PushTransactionResult (
        @SerializedName("TransactionResult")
        val pushTransactionResult: Int = -1,
        @SerializedName("TransactionState")
        val pushTransactionState: Int? = -1,
        @SerializedName("Reason")
        val reason: String?,
        @SerializedName("PaymentType")
        val paymentType:Int?,
    @SerializedName("TransactionId")
        val transactionId: String) : Parcelable {

        companion object CREATOR : Parcelable.Creator<PushTransactionResult> {
            override fun createFromParcel(parcel: Parcel): PushTransactionResult {
                return PushTransactionResult(
                    pushTransactionResult = parcel.readInt(),
                    pushTransactionState =  if (parcel.readInt() != 0) parcel.readInt() else null,
                    reason = parcel.readString(),
                    paymentType = if (parcel.readInt() != 0) parcel.readInt() else null,
                    transactionId = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PushTransactionResult?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(pushTransactionResult)

            if (pushTransactionState != null) {
                parcel.writeInt(1)
                parcel.writeInt(pushTransactionState)
            } else {
                parcel.writeInt(0)
            }

            parcel.writeString(reason)

            if (paymentType != null) {
                parcel.writeInt(1)
                parcel.writeInt(paymentType)
            } else {
                parcel.writeInt(0)
            }

            parcel.writeString(transactionId)
        }
    }
