package com.obdatra.sdk.hips.common.model

import java.io.Serializable

/**
 * Abstract class for possible transaction request types
 */

sealed class HipsTransactionRequest : Serializable {

    /**
     * Arguments for initiating a payment
     */
    data class Payment(
        /// Transaction amount in cents
        val amountInCents: Int = 0,
        /// Related vat amount in cents
        val vatInCents: Int = 0,
        /// Cashback amount in cents
        val cashbackInCents: Int = 0,
        /// Reference of transaction
        val reference: String,
        /// Number of cashier
        val employeeNumber: String = "",
        /// Token of cashier
        val cashierToken: String? = null,
        /// Metadata1 of transaction
        val metadata1: String? = null,
        /// Metadata2 of transaction
        val metadata2: String? = null,
        /// Webhook to be used
        val webHook: String? = null,
        /// Currency of transaction
        val currencyIso: String,
        /// TipFlow Type of transaction
        val tipFlowType: TipFlowType,
        /// Transaction type of transaction
        val transactionType: TransactionType,
        /// Indicator whether this is an offline payment
        val isOfflinePayment: Boolean,
        /// Indicates whether the transaction should be run in test mode
        val isTestMode: Boolean
    ) : HipsTransactionRequest() {
        /**
         * The total adds cashback but not VAT. For example, an amount of 1000 plus 200 cashback
         * gives 1200. Int addition wraps silently on overflow, so very large sums turn negative
         * without any error being thrown.
         */
        val totalAmountInCents: Int
            get() = amountInCents + cashbackInCents
    }

    /**
     * Arguments for initiating a refund
     */
    data class Refund(
        /// Transaction amount in cents
        val amountInCents: Int? = null,
        /// Transaction identifier
        val transactionId: String,
        /// Indicates whether the transaction should be run in test mode
        val isTestMode: Boolean
    ) : HipsTransactionRequest()

    /**
     * Arguments for initiating a capture
     */
    data class Capture(
        /// Transaction amount in cents
        val amountInCents: Int? = null,
        /// Transaction identifier
        val transactionId: String,
        /// Indicates whether the transaction should be run in test mode
        val isTestMode: Boolean
    ) : HipsTransactionRequest()

    /**
     * This carries no arguments, so one shared instance stands for every offline batch request and
     * is matched by type rather than by field values.
     */
    object OfflineBatch : HipsTransactionRequest()
}
