/*
 * Combines a payment request, currency, terminal settings, a tip result and an optional SCA
 * original payment id, and derives amount fields from them.
 */
package com.obdatra.sdk.core.internal.model

import com.obdatra.sdk.hips.common.model.HipsTransactionRequest
import com.obdatra.sdk.hips.core.model.TipResult

data class PaymentBundle(
    val hipsPaymentRequest: HipsTransactionRequest.Payment,
    val currency: Currency,
    val terminalSettings: TerminalSettings,
    val tipResult: TipResult,
    val scaOriginalPaymentId: String?
) {
    /**
     * These amounts are read once when the bundle is built, so they keep the values the request
     * and tip had at that moment.
     */
    val netAmount = hipsPaymentRequest.amountInCents
    val cashbackAmount = hipsPaymentRequest.cashbackInCents
    val vatAmount = hipsPaymentRequest.vatInCents
    val tipAmount = tipResult.tipInCents
    /**
     * VAT is not added here: for example, net 1000 plus tip 150 plus cashback 500 gives 1650
     * cents.
     */
    val grossAmount = netAmount + tipAmount + cashbackAmount
}
