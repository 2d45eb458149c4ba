// Stand-in for the Hips SDK's card-read (non-payment) result types (their source is not bundled).
package com.obdatra.sdk.core.internal.result

import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.hips.common.model.HipsNonPaymentMagSwipeResult
import com.obdatra.sdk.hips.common.model.HipsNonPaymentRequest
import java.io.Serializable

internal sealed class HipsUiNonPayment : Serializable {
    data class Request(val hipsNonPaymentRequest: HipsNonPaymentRequest) : HipsUiNonPayment()

    sealed class Result : HipsUiNonPayment() {
        data class MagSwipe(val hipsNonPaymentMagSwipeResult: HipsNonPaymentMagSwipeResult) : Result()
        data class Failed(val hipsException: HipsException) : Result()
    }
}

/** Steps of a card read on the terminal. */
sealed class NonPaymenMagSwipeResult {
    data class Connection(val connectionResult: ConnectionResult) : NonPaymenMagSwipeResult()
    object SwipeCard : NonPaymenMagSwipeResult()
    data class CardRead(val result: HipsNonPaymentMagSwipeResult) : NonPaymenMagSwipeResult()
    data class Failure(val hipsException: HipsException) : NonPaymenMagSwipeResult()
    object Finished : NonPaymenMagSwipeResult()
}
