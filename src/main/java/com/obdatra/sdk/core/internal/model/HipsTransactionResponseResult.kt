/*
 * Merges a server payment response with the card reader's EMV response into one result used for
 * receipts and transaction records. Each field takes the server value first, then a value decoded
 * from the EMV TLV data (some fields only in offline mode), and finally "-" or another fixed
 * default. Decoding errors are caught, so those fields never make construction throw. Approval
 * depends only on emvPaymentStatus, which feeds both the status code and the transaction status.
 * Properties are computed once at construction, but getCreatedAt and getReceiptData read the clock
 * on every call.
 */
package com.obdatra.sdk.core.internal.model

import com.google.gson.Gson
import com.obdatra.sdk.core.internal.ext.FORMAT_8601
import com.obdatra.sdk.core.internal.ext.sha256
import com.obdatra.sdk.core.internal.ext.toAId
import com.obdatra.sdk.core.internal.ext.toISO
import com.obdatra.sdk.core.internal.ext.toApplicationName
import com.obdatra.sdk.core.internal.ext.toCardHolderName
import com.obdatra.sdk.core.internal.ext.toCardMask
import com.obdatra.sdk.core.internal.ext.toMask
import com.obdatra.sdk.core.internal.ext.toMoney
import com.obdatra.sdk.core.internal.ext.toReceiptInfo
import com.obdatra.sdk.core.internal.ext.toTerminalVerificationResult
import com.obdatra.sdk.core.internal.ext.toTransactionStatusInfo
import com.obdatra.sdk.core.internal.terminal.types.miura.payment_steps.EmvTransactionResponse
import com.obdatra.sdk.core.internal.types.HipsEmvPaymentStatus
import com.obdatra.sdk.hips.common.model.AuthorizationMethod
import com.obdatra.sdk.hips.common.model.SourceMethod
import com.obdatra.sdk.hips.common.model.TransactionStatus
import com.obdatra.sdk.hips.common.model.VerificationMethod

data class HipsTransactionResponseResult(
    val hipsEmvPaymentResponse: HipsEmvPaymentResponse?,
    val emvTransactionResponse: EmvTransactionResponse? = null,
    val emvPaymentStatus: HipsEmvPaymentStatus,
    val defaultSourceMethod: SourceMethod,
    val isOfflineMode: Boolean
) {
    /**
     * The Elvis chain uses the server AID, else the TLV-decoded one. A null at either step falls
     * through to "-", and an exception from decoding also yields "-".
     */
    val aid: String =
        try {
            hipsEmvPaymentResponse?.aid
                ?: emvTransactionResponse?.decodeTLV?.toAId()
                ?: "-"
        } catch (ex: Exception) {
            "-"
        }


    /**
     * Same fallback as aid: the TLV value is used whenever the server response lacks a TVR, online
     * or offline.
     */
    val tvr: String =
        try {
            hipsEmvPaymentResponse?.tvr
                ?: emvTransactionResponse?.decodeTLV?.toTerminalVerificationResult()
                ?: "-"
        } catch (ex: Exception) {
            "-"
        }


    val tsi: String =
        try {
            hipsEmvPaymentResponse?.tsi
                ?: emvTransactionResponse?.decodeTLV?.toTransactionStatusInfo()
                ?: "-"
        } catch (ex: Exception) {
            "-"
        }


    /**
     * Unlike aid, tvr and tsi, the TLV fallback is tried only in offline mode. Online without
     * server receipt text, the value is "-".
     */
    val receiptInfo: String =
        try {
            hipsEmvPaymentResponse?.receipt_string
                ?: (if (isOfflineMode) emvTransactionResponse?.decodeTLV?.toReceiptInfo() else null)
                ?: "-"
        } catch (ex: Exception) {
            "-"
        }

    val cardFingerprint: String =
        hipsEmvPaymentResponse?.card?.fingerprint
            ?: "-"


    /**
     * When the server sends no status code, an approved status maps to "00" and any other status
     * to "05".
     */
    val statusCode: String =
        hipsEmvPaymentResponse?.status_code ?: if (isTransactionApproved()) "00" else "05"

    val source = hipsEmvPaymentResponse?.source ?: "card"
    val sourceScheme = hipsEmvPaymentResponse?.source_scheme ?: "card"
    /**
     * The server PAN goes through toMask(). The TLV-derived mask is used only offline.
     */
    val sourceAccountMasked =
        try {
            hipsEmvPaymentResponse?.card?.pan?.toMask()
                ?: (if (isOfflineMode) emvTransactionResponse?.decodeTLV?.toCardMask() else null)
                ?: "-"
        } catch (ex: Exception) {
            "-"
        }

    val sourceName =
        try {
            hipsEmvPaymentResponse?.cardholder_name
                ?: (if (isOfflineMode) emvTransactionResponse?.decodeTLV?.toCardHolderName() else null)
                ?: "-"
        } catch (ex: Exception) {
            "-"
        }

    val sourceApplicationName =
        try {
            hipsEmvPaymentResponse?.emv_application_name
                ?: (if (isOfflineMode) emvTransactionResponse?.decodeTLV?.toApplicationName() else null)
                ?: "-"
        } catch (ex: Exception) {
            "-"
        }

    /**
     * With no server value, this falls back to the type of the source method passed in by the
     * caller.
     */
    val sourceMethod =
        (hipsEmvPaymentResponse?.source_method ?: defaultSourceMethod.type)

    /**
     * Without a server response, this returns the fixed code "000000".
     */
    fun getAuthorizationCode() =
        hipsEmvPaymentResponse?.authorization_code

            ?: "000000"

    fun getAuthorizationMethod(): String {
        return (if (isOfflineMode) AuthorizationMethod.OFFLINE else AuthorizationMethod.ONLINE).type
    }

    /**
     * Falls back to the current time, so two calls without a server response can return different
     * values.
     */
    fun getCreatedAt() =
        hipsEmvPaymentResponse?.created_at

            ?: System.currentTimeMillis().toISO()

    /**
     * A server response wins even in offline mode, and its receipt_data is serialized. In the
     * offline branch the server response is null, so the short id passed along is always "-". The
     * timestamp is taken at call time.
     */
    fun getReceiptData(terminalSettings: TerminalSettings, amountResult: AmountResult): String {

        return when {
            hipsEmvPaymentResponse != null -> Gson().toJson(hipsEmvPaymentResponse.receipt_data)
            isOfflineMode ->
                Gson().toJson(
                    ReceiptData.createOffline(
                        terminalSettings,
                        aid,
                        getTransactionShortId(),
                        sourceAccountMasked,
                        sourceApplicationName,
                        amountResult.currencyCode,
                        amountResult.grossAmount.toMoney().toString(),
                        System.currentTimeMillis().toISO(FORMAT_8601),
                    )
                )

            else -> "-"
        }
    }

    /**
     * Only AUTHORIZED and SUCCESSFULL count as approved; every other status is treated as not
     * approved.
     */
    fun isTransactionApproved() =
        emvPaymentStatus == HipsEmvPaymentStatus.AUTHORIZED || emvPaymentStatus == HipsEmvPaymentStatus.SUCCESSFULL

    fun getTransactionId(): String? {
        try {
            // Returns the server id as is, which may be null, hence the nullable return type.
            if (hipsEmvPaymentResponse != null) return hipsEmvPaymentResponse.id
            // Falls back to the sha256() of the extracted EMV template. A missing template, a null
            // hash or any exception ends in "-".
            emvTransactionResponse?.extractTemplate?.let {
                it.sha256()?.let { template -> return@getTransactionId template }
            }
        } catch (e: Exception) {
        }
        return "-"
    }

    fun getTransactionShortId(): String = hipsEmvPaymentResponse?.short_id ?: "-"

    fun getTransactionStatus(): String {
        return (if (isTransactionApproved()) TransactionStatus.SUCCESSFUL else TransactionStatus.FAILED).type
    }

    /**
     * Defaults to CRYPTOGRAM when the server gives no cardholder verification method.
     */
    fun getVerificationMethod(): String {
        return hipsEmvPaymentResponse?.cardholder_verification_method ?: VerificationMethod.CRYPTOGRAM.type
    }

}
