package com.obdatra.sdk.core.internal.model

import com.obdatra.sdk.hips.common.model.HipsTransactionRequest

/***
 * Data class helper to store temporary all the required information for the capture transaction.
 */
internal data class CaptureBundle(
    val hipsCaptureRequest: HipsTransactionRequest.Capture,
    val terminalSettings: TerminalSettings,
    val currency: String,
    val cashbackAmount: Int = 0,
    val vatAmount: Int = 0,
    val tipAmount: Int = 0,
    val netAmount: Int
) {
    /**
     * Read from the request, so it can differ from grossAmount.
     */
    val captureAmount = hipsCaptureRequest.amountInCents
    /**
     * Gross leaves out cashback and VAT: net 1000 plus tip 150 gives 1150.
     */
    val grossAmount = netAmount + tipAmount
}
