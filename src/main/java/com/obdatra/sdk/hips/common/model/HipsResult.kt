/*
 * Gathers five kinds of result into one sealed hierarchy, each case wrapping its own result
 * object, so callers can branch exhaustively with a when expression and need no else branch.
 */
package com.obdatra.sdk.hips.common.model

import java.io.Serializable

sealed class HipsResult : Serializable {
    data class Transaction(val hipsTransactionResult: HipsTransactionResult) : HipsResult()
    data class NonPayment(val hipsNonPaymentMagSwipeResult: HipsNonPaymentMagSwipeResult) : HipsResult()
    data class Activation(val hipsActivationResult: HipsActivationResult) : HipsResult()
    data class ParamsUpdate(val hipsParamsUpdateResult: HipsParamsUpdateResult) : HipsResult()
    data class OfflineBatch(val hipsOfflineBatchResult: HipsOfflineBatchResult) : HipsResult()
}
