/*
 * Integer amounts and a currency code, which HipsTransactionResultMapper copies into its result.
 */
package com.obdatra.sdk.core.internal.model

data class AmountResult(
    val grossAmount: Int,
    val tipAmount: Int,
    val cashbackAmount: Int,
    val taxVat: Int,
    val currencyCode: String
)
