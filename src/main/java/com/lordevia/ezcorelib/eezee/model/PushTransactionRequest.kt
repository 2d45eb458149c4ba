/*
 * Holds a pushed request to pay an amount to a merchant, mapped to JSON keys through Gson's
 * SerializedName and passed across Android components as a Parcelable. writeToParcel and
 * createFromParcel share one layout: the amount, the currency symbol, the merchant name, a flagged
 * payment type, and then the transaction id.
 */
package com.lordevia.ezcorelib.eezee.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class PushTransactionRequest(
    @SerializedName("Amount")
    val amount: Double,
    @SerializedName("CurrencySymbol")
    val currencySymbol: String?,
    @SerializedName("MerchantName")
    val merchantName: String?,
    @SerializedName("PaymentType")
    val paymentType:Int?,
    @SerializedName("TransactionId")
    val transactionId: String) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PushTransactionRequest> {
        override fun createFromParcel(parcel: Parcel): PushTransactionRequest {
            return PushTransactionRequest(
                amount = parcel.readDouble(),
                currencySymbol = parcel.readString(),
                merchantName = parcel.readString(),
                paymentType = if (parcel.readInt() != 0) parcel.readInt() else null,
                transactionId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PushTransactionRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount);
        parcel.writeString(currencySymbol);
        parcel.writeString(merchantName);
        if (paymentType != null) {
            parcel.writeInt(1)
            parcel.writeInt(paymentType)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(transactionId);
    }

}
