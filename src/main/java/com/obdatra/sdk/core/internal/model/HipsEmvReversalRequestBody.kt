/*
 * Carries the reason and optional identifiers for reversing an EMV payment, and map copies them
 * into a ReversalTransactionsLocal record.
 */
package com.obdatra.sdk.core.internal.model

data class HipsEmvReversalRequestBody(
    val reason: String,
    val original_idempotency_key: String? = null,
    val payment_id: String? = null,
) {
    fun map(): ReversalTransactionsLocal {
        // Missing ids become empty strings, so the local record never holds null for them.
        return ReversalTransactionsLocal(
            paymentId = this.payment_id ?: "",
            originalIdempotencyKey = this.original_idempotency_key ?: "",
            reason = reason
        )
    }
}
