/*
 * Refunds a transaction as a reactive stream, choosing between a local refund of a transaction
 * still held in the offline batch and a refund through the remote data source. refundTransaction
 * loads the device address, looks up the stored terminal settings for it and the offline batch
 * entry whose hash matches the transaction id, then hands off to the online or offline path on the
 * io scheduler. Both paths build a RefundBundle and finish in emitTransactionResult, which decodes
 * any stored TLV, maps everything through HipsTransactionResultMapper and emits one
 * RefundTransaction item. Anything thrown along the way becomes a Failure item through
 * onErrorReturn, so subscribers receive a result rather than an error.
 */
package com.obdatra.sdk.core.internal.repo

import android.content.res.Resources

import com.obdatra.sdk.core.R
import com.obdatra.sdk.core.internal.database.dao.OfflineBatchDao
import com.obdatra.sdk.core.internal.database.dao.TerminalSettingsDao
import com.obdatra.sdk.core.internal.ext.reportException
import com.obdatra.sdk.core.internal.ext.toPath
import com.obdatra.sdk.core.internal.mapper.HipsTransactionResultMapper
import com.obdatra.sdk.core.internal.model.AmountResult
import com.obdatra.sdk.core.internal.model.HipsEmvPaymentResponse
import com.obdatra.sdk.core.internal.model.HipsEmvUpdateRequestBody
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.HipsNetworkError
import com.obdatra.sdk.core.internal.model.HipsTransactionResponseResult
import com.obdatra.sdk.core.internal.model.OfflineBatchLocal
import com.obdatra.sdk.core.internal.model.RefundBundle
import com.obdatra.sdk.core.internal.model.RefundResult
import com.obdatra.sdk.core.internal.model.TerminalSettings
import com.obdatra.sdk.core.internal.result.HipsApiResponse
import com.obdatra.sdk.core.internal.result.HipsUiTransaction
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.core.internal.terminal.device.DeviceStore
import com.obdatra.sdk.core.internal.terminal.device.Store
import com.obdatra.sdk.core.internal.terminal.types.miura.payment_steps.EmvTransactionResponse
import com.obdatra.sdk.core.internal.terminal.types.miura.utils.apache.Hex
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.core.internal.types.HipsEmvPaymentStatus
import com.obdatra.sdk.core.internal.types.HipsResultResponder
import com.obdatra.sdk.core.internal.types.PosEntryMode
import com.obdatra.sdk.hips.common.model.HipsTransactionRequest
import com.obdatra.sdk.hips.common.model.SourceMethod

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * Reads the offline batch for every refund and deletes an entry from it when an offline refund
 * succeeds.
 */
internal class RefundRepository(
    private val hipsDataSource: HipsDataSource,
    private val offlineBatchDao: OfflineBatchDao,
    private val terminalSettingsDao: TerminalSettingsDao,
    private val deviceStore: Store<DeviceStore.Load>,
    private val appResources: Resources,
    private val schedulerProvider: SchedulerProvider,
) : RefundDataSource {
    /**
     * Emits RefundInProgress (online path only) and then one RefundTransaction, or a single
     * Failure when something escapes the branch methods, and then completes.
     */
    override fun refundTransaction(hipsRefundRequest: HipsTransactionRequest.Refund): Observable<RefundResult> {
        return Observable.create<RefundResult> { emitter ->
            val (_, deviceAddress) = deviceStore.load()
            val terminalSettings = getStoredTerminalSettings(deviceAddress)

            // Loads the whole offline batch and matches by hash against the transaction id; when
            // several entries share that hash, only the first is refunded.
            val storedOfflineBatchLocal =
                offlineBatchDao.getBatch().firstOrNull { it.hash == hipsRefundRequest.transactionId }

            // Transactions still in the offline batch are refunded locally, others through the API
            if (storedOfflineBatchLocal == null) {
                refundTransactionOnline(hipsRefundRequest, deviceAddress, terminalSettings, emitter)
            } else {
                refundTransactionOffline(hipsRefundRequest, storedOfflineBatchLocal, terminalSettings, emitter)
            }
            // Each branch method emits its own result before returning, so completion follows the
            // final result item.
            emitter.onComplete()
        }.subscribeOn(schedulerProvider.io())
            .onErrorReturn {
                // Errors thrown inside create, such as a failing device load or DAO query, arrive
                // here; a HipsException is passed on as it is, while anything else is reported and
                // wrapped as an UNEXPECTED_ERROR decline carrying code 20 and the original cause.
                when (it) {
                    is HipsException -> {
                        RefundResult.Failure(HipsUiTransaction.Result.Failed(it))
                    }

                    else -> {
                        reportException(it, 20)
                        RefundResult.Failure(
                            HipsUiTransaction.Result.Failed(
                                HipsException(
                                    HipsDeclineErrorCode.UNEXPECTED_ERROR,
                                    appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                                    20,
                                    it
                                )
                            )
                        )
                    }
                }
            }
    }

    private fun getStoredTerminalSettings(terminalId: String): TerminalSettings {
        // With no stored settings for this terminal, EMPTY is used so the refund can still proceed
        // and be mapped.
        return terminalSettingsDao.getSettings(terminalId)?.map() ?: TerminalSettings.EMPTY
    }

    /**
     * Sends the refund to the remote source and turns each outcome into a transaction result; any
     * Exception thrown here, including one from the network call, ends in a communication-error
     * result instead of leaving the method.
     */
    private fun refundTransactionOnline(
        hipsRefundRequest: HipsTransactionRequest.Refund,
        deviceAddress: String,
        terminalSettings: TerminalSettings,
        emitter: ObservableEmitter<RefundResult>,
    ) {
        try {
            emitter.onNext(RefundResult.RefundInProgress)
            // An amount of 0 is sent as null, so a request for 0 and a request with no amount
            // produce the same body.
            val refundUpdate = hipsDataSource.refundEmvPayment(
                HipsEmvUpdateRequestBody(
                    hipsRefundRequest.transactionId,
                    hipsRefundRequest.amountInCents?.takeIf { it != 0 },
                ),
                deviceAddress.toPath()
            )

            when (refundUpdate) {
                is HipsApiResponse.Success -> {
                    // On success the currency and amount come from the response rather than the
                    // request, and the VAT amount is fixed at 0.
                    val refundBundle = RefundBundle(
                        hipsRefundRequest,
                        terminalSettings,
                        refundUpdate.result.amount_currency,
                        0,
                        refundUpdate.result.amount,
                    )
                    // A missing decline reason in the response is reported as NOT_DECLINED, and
                    // the status string is converted to an enum by HipsEmvPaymentStatus.getStatus.
                    emitTransactionResult(
                        refundBundle,
                        refundUpdate.result,
                        HipsEmvPaymentStatus.getStatus(refundUpdate.result.status),
                        null,
                        false,
                        refundUpdate.result.decline_reason ?: HipsDeclineErrorCode.NOT_DECLINED.reason,
                        "",
                        76,
                        emitter
                    )
                }

                is HipsApiResponse.Failure -> {
                    // Without a response the currency is shown as a dash and the requested amount
                    // is used, or 0 when none was given.
                    val refundBundle = RefundBundle(
                        hipsRefundRequest,
                        terminalSettings,
                        "-",
                        0,
                        hipsRefundRequest.amountInCents ?: 0,
                    )
                    // If the failure carries another error type, this cast throws and the catch
                    // block below reports a communication error instead.
                    val networkError = refundUpdate.error as HipsNetworkError
                    emitTransactionResult(
                        refundBundle,
                        null,
                        HipsEmvPaymentStatus.FAILED,
                        null,
                        false,
                        networkError.error.type,
                        networkError.error.message,
                        77,
                        emitter
                    )
                }
            }

        } catch (ex: Exception) {
            // Reached when the call or the result handling throws; the result uses the
            // COMMUNICATION_ERROR reason and a fixed message rather than the exception's own text.
            val refundBundle = RefundBundle(
                hipsRefundRequest,
                terminalSettings,
                "-",
                0,
                hipsRefundRequest.amountInCents ?: 0,
            )
            emitTransactionResult(
                refundBundle,
                null,
                HipsEmvPaymentStatus.FAILED,
                null,
                false,
                HipsDeclineErrorCode.COMMUNICATION_ERROR.reason,
                appResources.getString(R.string.hips_core_decline_error_communication_error),
                75,
                emitter
            )
        }
    }

    /**
     * Refunds a transaction that is still in the offline batch by deleting its batch entry,
     * passing the stored TLV on to the result.
     */
    private fun refundTransactionOffline(
        hipsRefundRequest: HipsTransactionRequest.Refund,
        storedOfflineBatchLocal: OfflineBatchLocal,
        terminalSettings: TerminalSettings,
        emitter: ObservableEmitter<RefundResult>,
    ) {
        // The refunded amount is rebuilt from the stored parts, for example net 1000 + tip 200 +
        // cashback 300 gives 1500, together with the stored VAT and currency.
        val refundBundle = RefundBundle(
            hipsRefundRequest,
            terminalSettings,
            storedOfflineBatchLocal.currency,
            storedOfflineBatchLocal.vatAmount,
            storedOfflineBatchLocal.netAmount + storedOfflineBatchLocal.tipAmount + storedOfflineBatchLocal.cashbackAmount,
        )
        // Null or 0 requests a full refund; any other value must equal grossAmount, so with
        // grossAmount 1500 a request for 500 fails and a request for 1500 succeeds.
        val amountInCents = hipsRefundRequest.amountInCents
        // Offline transactions can only be refunded in full
        if (amountInCents != null && amountInCents != 0 && amountInCents != storedOfflineBatchLocal.grossAmount) {
            emitTransactionResult(
                refundBundle,
                null,
                HipsEmvPaymentStatus.FAILED,
                storedOfflineBatchLocal.tlv,
                true,
                HipsDeclineErrorCode.PARTIAL_REFUND_ERROR.reason,
                appResources.getString(R.string.hips_core_decline_error_partial_refund_error),
                74,
                emitter
            )
            // Returning here keeps the batch entry, so a rejected partial attempt leaves the
            // transaction refundable in full.
            return
        }
        // The entry is deleted before the success result is emitted; if the delete throws, no
        // success is emitted and onErrorReturn produces a Failure instead.
        offlineBatchDao.delete(storedOfflineBatchLocal)

        emitTransactionResult(
            refundBundle,
            null,
            HipsEmvPaymentStatus.SUCCESSFULL,
            storedOfflineBatchLocal.tlv,
            true,
            HipsDeclineErrorCode.NOT_DECLINED.reason,
            "",
            73,
            emitter
        )
    }

    /**
     * Builds the final result for every path; isOfflineMode selects both the default source method
     * and the responder, SDK for offline and HIPS for online.
     */
    private fun emitTransactionResult(
        refundBundle: RefundBundle,
        apiResponse: HipsEmvPaymentResponse?,
        emvPaymentStatus: HipsEmvPaymentStatus,
        encodedTlv: String?,
        isOfflineMode: Boolean,
        errorCode: String?,
        errorMessage: String?,
        sdkCode: Int,
        emitter: ObservableEmitter<RefundResult>,
    ) {
        // A missing or malformed TLV leaves the EMV response empty
        val emvTransactionResponse = try {
            EmvTransactionResponse.Success(
                Hex.decodeHex(encodedTlv?.toCharArray()),
                posEntryMode = PosEntryMode.UNSPECIFIED
            )
        } catch (ex: Exception) {
            null
        }
        val response = HipsTransactionResponseResult(
            hipsEmvPaymentResponse = apiResponse,
            emvTransactionResponse = emvTransactionResponse,
            emvPaymentStatus = emvPaymentStatus,
            defaultSourceMethod = if (isOfflineMode) SourceMethod.REFUND_OFFLINE else SourceMethod.REFUND,
            isOfflineMode = isOfflineMode,
        )

        // Only the amount, VAT amount and currency come from the bundle; the two middle values are
        // passed as 0 on every path.
        val amountResult = AmountResult(
            refundBundle.amount,
            0,
            0,
            refundBundle.vatAmount,
            refundBundle.currency,
        )

        val result = HipsTransactionResultMapper.map(
            amountResult = amountResult,
            hipsTransactionResponseResult = response,
            resultResponder = if (isOfflineMode) HipsResultResponder.SDK else HipsResultResponder.HIPS,
            terminalSettings = refundBundle.terminalSettings,
            isTestMode = refundBundle.hipsRefundRequest.isTestMode,
            errorCode = errorCode,
            errorMessage = errorMessage,
            sdkCode = sdkCode
        )

        // Declines and failures are also wrapped as a Transaction; only errors caught by
        // onErrorReturn reach subscribers as RefundResult.Failure.
        emitter.onNext(RefundResult.RefundTransaction(HipsUiTransaction.Result.Transaction(result)))
    }

}
