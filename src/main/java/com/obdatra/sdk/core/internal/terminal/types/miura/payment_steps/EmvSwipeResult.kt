/*
 * Models the swipe step outcomes, where each success variant carries the summaries its
 * verification path produced.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.payment_steps

import com.obdatra.sdk.core.internal.model.HipsException

internal sealed class EmvSwipeResult {
    data class OnlinePinSuccess(
        val magSwipeSummary: MagSwipeSummary,
        val onlinePinSummary: OnlinePinSummary
    ) : EmvSwipeResult()

    /**
     * The signature path carries only the swipe summary, with no PIN summary.
     */
    data class SignatureSuccess(val magSwipeSummary: MagSwipeSummary) : EmvSwipeResult()
    data class Failure(val hipsException: HipsException) : EmvSwipeResult()
}
