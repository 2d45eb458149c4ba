/*
 * Wraps a possibly null EMV refund response and its payment status, and exposes receipt-ready
 * fields that fall back to fixed defaults when the response or a field is null. Most values are
 * computed once at construction. statusCode and verificationMethod are getters that are evaluated
 * on every access. Approval depends only on emvPaymentStatus, which also decides
 * transactionStatus.
 */
package com.obdatra.sdk.core.internal.model

import com.google.gson.Gson
import com.obdatra.sdk.core.internal.ext.toISO
import com.obdatra.sdk.core.internal.ext.toMask
import com.obdatra.sdk.core.internal.types.HipsEmvPaymentStatus
import com.obdatra.sdk.hips.common.model.AuthorizationMethod
import com.obdatra.sdk.hips.common.model.TransactionStatus
import com.obdatra.sdk.hips.common.model.VerificationMethod

data class RefundResponseResult(
    val hipsEmvPaymentResponse: HipsEmvPaymentResponse?,
    val emvPaymentStatus: HipsEmvPaymentStatus,
    val isTestMode: Boolean
) {

    val transactionId: String = hipsEmvPaymentResponse?.id ?: "-"
    val transactionShortId: String = hipsEmvPaymentResponse?.short_id ?: "-"
    /**
     * Calling isTransactionApproved during initialization works because that method reads only the
     * constructor property emvPaymentStatus.
     */
    val transactionStatus =
        if (isTransactionApproved()) TransactionStatus.SUCCESSFUL.type else TransactionStatus.FAILED.type
    val authorizationCode = hipsEmvPaymentResponse?.authorization_code ?: "000000"
    val authorizationMethod = AuthorizationMethod.ONLINE.type
    val source: String = hipsEmvPaymentResponse?.source ?: "card"
    val sourceScheme: String = hipsEmvPaymentResponse?.source_scheme ?: "card"
    /**
     * A null response or PAN yields null rather than "-"; only an exception thrown by toMask
     * yields "-".
     */
    val sourceAccountMasked: String? = try {
        hipsEmvPaymentResponse?.card?.pan?.toMask()
    } catch (e: Exception) {
        "-"
    }
    val sourceName = hipsEmvPaymentResponse?.cardholder_name ?: "-"
    val sourceApplicationName = hipsEmvPaymentResponse?.emv_application_name ?: "-"
    val aid = hipsEmvPaymentResponse?.aid ?: "-"
    val tvr = hipsEmvPaymentResponse?.tvr ?: "-"
    val tsi = hipsEmvPaymentResponse?.tsi ?: "-"
    val receiptInfo: String = (hipsEmvPaymentResponse?.receipt_string ?: "-")

    fun getReceiptData(
        terminalSettings: TerminalSettings,
        amountResult: AmountResult
    ): String {
        if (hipsEmvPaymentResponse != null) {
            return Gson().toJson(
                hipsEmvPaymentResponse.receipt_data
            )
        } else {
            return "-"
        }
    }

    fun getCreatedAt(): String {
        // With no response, each call stamps the current time, so two calls can return different
        // values.
        return hipsEmvPaymentResponse?.created_at ?: System.currentTimeMillis().toISO()
    }
    val statusCode get() = hipsEmvPaymentResponse?.status_code ?: "05"
    val verificationMethod
        get() = hipsEmvPaymentResponse?.cardholder_verification_method ?: VerificationMethod.CRYPTOGRAM.type

    /**
     * Only AUTHORIZED and SUCCESSFULL count as approved, and every other status maps to false.
     */
    fun isTransactionApproved(): Boolean {
        return when (emvPaymentStatus) {
            HipsEmvPaymentStatus.AUTHORIZED, HipsEmvPaymentStatus.SUCCESSFULL -> {
                true
            }

            else -> {
                false
            }
        }
    }
}
