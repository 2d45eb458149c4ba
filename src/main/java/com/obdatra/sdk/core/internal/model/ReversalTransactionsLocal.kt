/*
 * Stored reversal record that converts into a reversal request body.
 */
package com.obdatra.sdk.core.internal.model

class ReversalTransactionsLocal(
    var id: Long = 0,
    var paymentId: String = "",
    var originalIdempotencyKey: String = "",
    var reason: String = ""
)
{
    /**
     * Sends exactly one identifier: paymentId when non-empty, otherwise originalIdempotencyKey,
     * with the other argument null.
     */
    fun map(): HipsEmvReversalRequestBody {
        return HipsEmvReversalRequestBody(
            reason,
            if (paymentId.isNotEmpty()) null else originalIdempotencyKey,
            if (paymentId.isNotEmpty()) paymentId else null
        )
    }
}
