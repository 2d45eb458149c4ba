/*
 * Pairs a magnetic swipe summary with its signature summary as one result.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.payment_steps

internal data class MagSwipeSignatureResult(
    val magSwipeSummary: MagSwipeSummary,
    val signature: SignatureSummary,
)
