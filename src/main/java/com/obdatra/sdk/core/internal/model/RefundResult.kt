/*
 * Sealed states of a refund: idle, in progress, a finished transaction, or a failure carrying the
 * failed result.
 */
package com.obdatra.sdk.core.internal.model

import com.obdatra.sdk.core.internal.result.HipsUiTransaction

sealed class RefundResult {
    object Idle : RefundResult()
    object RefundInProgress : RefundResult()

    data class RefundTransaction(val refundResult: HipsUiTransaction.Result.Transaction) :
        RefundResult()

    data class Failure(val captureFailure: HipsUiTransaction.Result.Failed) : RefundResult()
}
