/*
 * Holds one transaction's details, with Moshi mapping each capitalized JSON key to a Kotlin
 * property, and lets the object travel between Android components as a Parcelable. writeToParcel
 * flattens the properties into a Parcel in declaration order, and CREATOR.createFromParcel reads
 * them back in the same order and passes them positionally to the constructor. Nested objects
 * (currency, card, buyer, merchant, terminal, extra information) are written by their own
 * writeToParcel and rebuilt by their own CREATOR, so each of those classes must keep its own write
 * and read in step. Adding, removing or reordering a field means changing both methods together.
 */
package com.lordevia.ezcorelib.eezee.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

/**
 * Every property has a default, so the constructor accepts any subset of arguments; timestamps are
 * kept as the raw strings received, and state, result and paymentType as raw ints with no mapping
 * here.
 */
class TransactionDetailsK(
    @Json(name = "PublicId")
    val publicId: String? = null,
    @Json(name = "State")
    val state: Int? = null,
    @Json(name = "Result")
    val result: Int? = null,
    @Json(name = "Currency")
    val currency: CurrencyK? = null,
    @Json(name = "BaseAmount")
    val baseAmount: Double? = null,
    @Json(name = "ExtraAmount")
    val extraAmount: Double? = null,
    @Json(name = "SurchargeAmount")
    val surchargeAmount: Double? = null,
    @Json(name = "BonusAmount")
    val bonusAmount: Double? = null,
    @Json(name = "VatRate")
    val vatRate: Double? = null,
    @Json(name = "VatAmount")
    val vatAmount: Double? = null,
    @Json(name = "Card")
    val card: CardK? = null,
    @Json(name = "Initiated")
    val initiated: String? = null,
    @Json(name = "BuyerRequestSent")
    val buyerRequestSent: String? = null,
    @Json(name = "BuyerResponseReceived")
    val buyerResponseReceived: String? = null,
    @Json(name = "AcquirerRequestSent")
    val acquirerRequestSent: String? = null,
    @Json(name = "AcquirerResponseReceived")
    val acquirerResponseReceived: String? = null,
    @Json(name = "ResultNotificationSentToBuyer")
    val resultNotificationSentToBuyer: String? = null,
    @Json(name = "ResultNotificationConfirmationReceivedFromBuyer")
    val resultNotificationConfirmationReceivedFromBuyer: String? = null,
    @Json(name = "ResultNotificationSentToMerchant")
    val resultNotificationSentToMerchant: String? = null,
    @Json(name = "ResultNotificationConfirmationReceivedFromMerchant")
    val resultNotificationConfirmationReceivedFromMerchant: String? = null,
    @Json(name = "Updated")
    val updated: String? = null,
    @Json(name = "Completed")
    val completed: String? = null,
    @Json(name = "AcquirerTimestamp")
    val acquirerTimestamp: String? = null,
    @Json(name = "CardScheme")
    val cardScheme: String? = null,
    @Json(name = "Buyer")
    val buyer: BuyerK? = null,
    @Json(name = "Merchant")
    val merchant: MerchantK? = null,
    @Json(name = "Terminal")
    val terminal: TerminalK? = null,
    @Json(name = "PaymentType")
    val paymentType: Int? = null,
    @Json(name = "ExtraInformation")
    val extraInformation: ExtraInformationK? = null,
    @Json(name = "CheckoutPaymentWidgetUrl")
    val checkoutPaymentWidgetUrl: String? = null,
    @Json(name = "TransactionReference")
    val transactionReference: String? = null,
    @Json(name = "CallingClientName")
    val callingClientName: String? = null,
    @Json(name = "CallingClientApplicationName")
    val callingClientApplicationName: String? = null,
    @Json(name = "UserReference")
    val userReference: String? = null,
    @Json(name = "InvitationPhoneNumber")
    val invitationPhoneNumber: String? = null,
    @Json(name = "CardHolder")
    val cardHolder: String? = null,
    @Json(name = "MaskedCardNumber")
    val maskedCardNumber: String? = null,
    @Json(name = "ProductName")
    val productName: String? = null,
    @Json(name = "ItemName")
    val itemName: String? = null,
    @Json(name = "ProcessingResult")
    val processingResult: String? = null,
    @Json(name = "IsOffline")
    val isOffline: Boolean = false,
) : Parcelable {

    // Each nullable non-string value is preceded by a presence flag (1 or 0).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so String fields need no presence
        // flag.
        parcel.writeString(publicId)
        // The flag lets the reader know whether a value follows: state = 3 writes the ints 1 then
        // 3, while null writes only 0, so the reader consumes one int and stops.
        state.let { _state ->
            parcel.writeInt(_state?.let { _ -> 1 } ?: kotlin.run { 0 })
            _state?.let { parcel.writeInt(it) }
        }
        result.let { _x ->
            parcel.writeInt(_x?.let { _ -> 1 } ?: kotlin.run { 0 })
            _x?.let { parcel.writeInt(it) }
        }
        // A nested object is written inline as a flag followed by its own fields; reading works
        // only if CurrencyK.CREATOR consumes exactly what CurrencyK.writeToParcel wrote.
        currency?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run { parcel.writeInt(0) }

        // The flag separates null from 0.0, which a bare double could not express.
        baseAmount.let { _x ->
            parcel.writeInt(_x?.let { _ -> 1 } ?: kotlin.run { 0 })
            _x?.let { parcel.writeDouble(it) }
        }
        extraAmount.let { _x ->
            parcel.writeInt(_x?.let { _ -> 1 } ?: kotlin.run { 0 })
            _x?.let { parcel.writeDouble(it) }
        }
        surchargeAmount.let { _x ->
            parcel.writeInt(_x?.let { _ -> 1 } ?: kotlin.run { 0 })
            _x?.let { parcel.writeDouble(it) }
        }
        bonusAmount.let { _x ->
            parcel.writeInt(_x?.let { _ -> 1 } ?: kotlin.run { 0 })
            _x?.let { parcel.writeDouble(it) }
        }
        vatRate.let { _x ->
            parcel.writeInt(_x?.let { _ -> 1 } ?: kotlin.run { 0 })
            _x?.let { parcel.writeDouble(it) }
        }
        vatAmount.let { _x ->
            parcel.writeInt(_x?.let { _ -> 1 } ?: kotlin.run { 0 })
            _x?.let { parcel.writeDouble(it) }
        }
        card?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run { parcel.writeInt(0) }
        // These 13 strings must stay in the same order as the 13 readString calls that follow the
        // card in createFromParcel.
        parcel.writeString(initiated)
        parcel.writeString(this.buyerRequestSent)
        parcel.writeString(buyerResponseReceived)
        parcel.writeString(acquirerRequestSent)
        parcel.writeString(acquirerResponseReceived)
        parcel.writeString(resultNotificationSentToBuyer)
        parcel.writeString(resultNotificationConfirmationReceivedFromBuyer)
        parcel.writeString(resultNotificationSentToMerchant)
        parcel.writeString(resultNotificationConfirmationReceivedFromMerchant)
        parcel.writeString(updated)
        parcel.writeString(completed)
        parcel.writeString(acquirerTimestamp)
        parcel.writeString(cardScheme)
        // Buyer, merchant and terminal must keep this order on both sides, because each reader
        // consumes the bytes positionally.
        buyer?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run { parcel.writeInt(0) }
        merchant?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run { parcel.writeInt(0) }
        terminal?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run { parcel.writeInt(0) }
        // paymentType uses the same flag-then-int layout as state and result.
        paymentType.let { _x ->
            parcel.writeInt(_x?.let { _ -> 1 } ?: kotlin.run { 0 })
            _x?.let { parcel.writeInt(it) }
        }
        extraInformation?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run { parcel.writeInt(0) }
        // These 11 strings match the 11 readString calls after the extra information in
        // createFromParcel.
        parcel.writeString(checkoutPaymentWidgetUrl)
        parcel.writeString(transactionReference)
        parcel.writeString(callingClientName)
        parcel.writeString(callingClientApplicationName)
        parcel.writeString(userReference)
        parcel.writeString(invitationPhoneNumber)
        parcel.writeString(cardHolder)
        parcel.writeString(maskedCardNumber)
        parcel.writeString(productName)
        parcel.writeString(itemName)
        parcel.writeString(processingResult)
        // isOffline is non-nullable, so it gets no flag; it is stored as 1 or 0, and the reader
        // treats any nonzero int as true.
        parcel.writeInt(if (isOffline) 1 else 0)
    }

    // Returning 0 declares that the parcelled contents hold no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
    // when unparcelling.
    companion object CREATOR : Parcelable.Creator<TransactionDetailsK> {
        override fun createFromParcel(parcel: Parcel): TransactionDetailsK {
            // Each argument is read in write order. The pattern readInt().takeIf { it != 0 }?.let
            // { ... } reads the flag and reads the value only when the flag is nonzero, so a 0
            // flag consumes one int and yields null. A missing or extra read would shift every
            // later field.
            return TransactionDetailsK(
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { CurrencyK.CREATOR.createFromParcel(parcel) as CurrencyK },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
                parcel.readInt().takeIf { it != 0 }?.let { CardK.CREATOR.createFromParcel(parcel) as CardK },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { BuyerK.CREATOR.createFromParcel(parcel) as BuyerK },
                parcel.readInt().takeIf { it != 0 }?.let { MerchantK.CREATOR.createFromParcel(parcel) as MerchantK },
                parcel.readInt().takeIf { it != 0 }?.let { TerminalK.CREATOR.createFromParcel(parcel) as TerminalK },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let { ExtraInformationK.CREATOR.createFromParcel(parcel) as ExtraInformationK },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        /**
         * Android calls this to allocate a typed array of the requested size, filled with nulls.
         */
        override fun newArray(size: Int): Array<TransactionDetailsK?> {
            return arrayOfNulls(size)
        }
    }
}
