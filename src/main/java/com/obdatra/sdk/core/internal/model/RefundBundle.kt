/*
 * Groups a refund request with terminal settings, currency, and integer VAT and total amounts.
 */
package com.obdatra.sdk.core.internal.model

import com.obdatra.sdk.hips.common.model.HipsTransactionRequest

data class RefundBundle(
    val hipsRefundRequest: HipsTransactionRequest.Refund,
    val terminalSettings: TerminalSettings,
    val currency: String,
    val vatAmount: Int,
    val amount: Int
)
