/*
 * Reports whether a tip was confirmed, along with an error that may be null.
 */
package com.obdatra.sdk.core.internal.model

internal data class AskForTipResult(
    val didConfirmTip: Boolean,
    val error: HipsException?
)
