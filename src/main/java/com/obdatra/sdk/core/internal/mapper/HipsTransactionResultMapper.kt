/*
 * Builds the public HipsTransactionResult from the amounts for the sale, the terminal's response
 * result and the stored terminal settings. Money fields come from AmountResult, merchant and
 * terminal identity from TerminalSettings, and card, authorization and status data from the
 * response result, partly through its getter methods. Caller-supplied flags and error details fill
 * the rest. Null error texts, codes, transaction type and transaction ID are swapped for fixed
 * fallbacks rather than passed on.
 */
package com.obdatra.sdk.core.internal.mapper

import com.obdatra.sdk.core.internal.model.AmountResult
import com.obdatra.sdk.core.internal.model.HipsTransactionResponseResult
import com.obdatra.sdk.core.internal.model.TerminalSettings
import com.obdatra.sdk.core.internal.types.HipsResultResponder
import com.obdatra.sdk.hips.common.model.HipsTransactionResult
import com.obdatra.sdk.hips.common.model.TransactionType

/**
 * Stateless singleton: map reads only its arguments and keeps no fields, so separate calls cannot
 * affect each other.
 */
internal object HipsTransactionResultMapper {

    /**
     * Defaulted parameters sit before required ones, so a caller relying on those defaults must
     * pass isTestMode, errorCode, errorMessage and sdkCode by name. transactionType may be null,
     * and it then becomes an empty string in the result.
     */
    @Suppress("LongParameterList")
    fun map(
        amountResult: AmountResult,
        hipsTransactionResponseResult: HipsTransactionResponseResult,
        resultResponder: HipsResultResponder,
        terminalSettings: TerminalSettings,
        transactionType: TransactionType? = null,
        isStoreOfflineSuccess: Boolean = false,
        isTransactionCancelled: Boolean = false,
        isTestMode: Boolean,
        errorCode: String?,
        errorMessage: String?,
        sdkCode: Int?
    ): HipsTransactionResult {

        // A null errorCode or errorMessage becomes an empty string, and a null sdkCode becomes -1.
        // requiresTransactionUpload is true when either the offline store succeeded or the
        // settings report an offline batch; for example, false and true give true.
        // amountTransaction takes grossAmount, and receiptData is derived from the same settings
        // and amounts passed here.
        return HipsTransactionResult(
            aid = hipsTransactionResponseResult.aid,
            amountCashback = amountResult.cashbackAmount,
            amountCurrencyCode = amountResult.currencyCode,
            amountGratuity = amountResult.tipAmount,
            amountTransaction = amountResult.grossAmount,
            authorizationCode = hipsTransactionResponseResult.getAuthorizationCode(),
            authorizationMethod = hipsTransactionResponseResult.getAuthorizationMethod(),
            cardFingerprint = hipsTransactionResponseResult.cardFingerprint,
            createdAt = hipsTransactionResponseResult.getCreatedAt(),
            errorCode = errorCode.orEmpty(),
            errorMessage = errorMessage ?: "",
            merchantAddressLine1 = terminalSettings.merchantAddressLine1,
            merchantAddressLine2 = terminalSettings.merchantAddressLine2,
            merchantCity = terminalSettings.merchantCity,
            merchantCompanyNumber = terminalSettings.merchantCompanyNumber,
            merchantCountry = terminalSettings.merchantCountry,
            merchantId = terminalSettings.merchantId,
            merchantLatitude = terminalSettings.merchantLatitude,
            merchantLongitude = terminalSettings.merchantLongitude,
            merchantName = terminalSettings.merchantName,
            merchantPhone = terminalSettings.merchantPhone,
            merchantRegion = terminalSettings.merchantRegion,
            merchantTaxVatNumber = terminalSettings.merchantTaxVatNumber,
            receiptData = hipsTransactionResponseResult.getReceiptData(
                terminalSettings, amountResult
            ),
            receiptInfo = hipsTransactionResponseResult.receiptInfo,
            sdkCode = sdkCode ?: -1,
            softwareVersion = "1.2.4",
            source = hipsTransactionResponseResult.source,
            sourceAccountMasked = hipsTransactionResponseResult.sourceAccountMasked,
            sourceApplicationName = hipsTransactionResponseResult.sourceApplicationName,
            sourceMethod = hipsTransactionResponseResult.sourceMethod,
            sourceName = hipsTransactionResponseResult.sourceName,
            sourceScheme = hipsTransactionResponseResult.sourceScheme,
            statusCode = hipsTransactionResponseResult.statusCode,
            taxVat = amountResult.taxVat,
            terminalID = terminalSettings.terminalId,
            transactionID = hipsTransactionResponseResult.getTransactionId().orEmpty(),
            transactionShortId = hipsTransactionResponseResult.getTransactionShortId(),
            transactionStatus = hipsTransactionResponseResult.getTransactionStatus(),
            transactionType = transactionType?.type ?: "",
            tsi = hipsTransactionResponseResult.tsi,
            tvr = hipsTransactionResponseResult.tvr,
            verificationMethod = hipsTransactionResponseResult.getVerificationMethod(),
            requiresTransactionUpload = isStoreOfflineSuccess || terminalSettings.isOfflineBatchAvailable,
            requiresParameterDownload = terminalSettings.isUpdatesAvailable,
            test = isTestMode,
            transactionApproved = hipsTransactionResponseResult.isTransactionApproved(),
            transactionCancelled = isTransactionCancelled,
            responder = resultResponder.source,
        )
    }
}
