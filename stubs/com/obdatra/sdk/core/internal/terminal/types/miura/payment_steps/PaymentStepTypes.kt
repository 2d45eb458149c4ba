// Stand-in for the Hips SDK's payment-step types (its own source is not bundled): card status, validation outcome, swipe type and the terminal exception.
package com.obdatra.sdk.core.internal.terminal.types.miura.payment_steps

import com.obdatra.sdk.android.terminal.miura.enums.TransactionResponse

enum class EmvCardStatus {
    NoCardPresentError, CardIncompatibleError, CardInsertedOk, CardSwipeOk, ErrNoMsrData, ErrNoServiceCode, ErrNoMaskedTrack2Data
}

enum class TransactionValidationType { TRANSACTION_APPROVED, ONLINE_AUTH_REQUEST, TRANSACTION_DECLINED, UNKNOWN }

enum class PaymentMagType { Any, PinOnly, SignatureOnly }

class EmvTransactionException(message: String?, val response: TransactionResponse?) : Exception(message) {
    constructor(message: String) : this(message, null)
    constructor(response: TransactionResponse) : this(response.name, response)

    val errorCode: TransactionResponse get() = response ?: TransactionResponse.INVALID_DATA
}
