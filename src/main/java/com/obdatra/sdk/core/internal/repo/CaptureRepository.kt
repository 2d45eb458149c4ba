/*
 * Captures an existing transaction through HipsDataSource on the IO scheduler and turns every
 * outcome into CaptureResult events. captureTransaction loads the stored device address and its
 * terminal settings, emits CaptureInProgress, and then calls captureEmvPayment. It hands an API
 * success, an API failure or a thrown exception to publishTransactionResult, which maps amounts,
 * response and error fields into a HipsTransactionResult and emits it. The three paths are told
 * apart by sdkCode 70, 71 and 72. Errors raised before the try block reach onErrorReturn and
 * become a CaptureResult.Failure instead.
 */
package com.obdatra.sdk.core.internal.repo

import android.content.res.Resources
import com.obdatra.sdk.core.R
import com.obdatra.sdk.core.internal.database.dao.TerminalSettingsDao
import com.obdatra.sdk.core.internal.ext.reportException
import com.obdatra.sdk.core.internal.ext.toPath
import com.obdatra.sdk.core.internal.mapper.HipsTransactionResultMapper
import com.obdatra.sdk.core.internal.model.AmountResult
import com.obdatra.sdk.core.internal.model.CaptureBundle
import com.obdatra.sdk.core.internal.model.CaptureResult
import com.obdatra.sdk.core.internal.model.HipsEmvPaymentResponse
import com.obdatra.sdk.core.internal.model.HipsEmvUpdateRequestBody
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.HipsNetworkError
import com.obdatra.sdk.core.internal.model.HipsTransactionResponseResult
import com.obdatra.sdk.core.internal.model.TerminalSettings
import com.obdatra.sdk.core.internal.result.HipsApiResponse
import com.obdatra.sdk.core.internal.result.HipsUiTransaction
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.core.internal.terminal.device.DeviceStore
import com.obdatra.sdk.core.internal.terminal.device.Store
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.core.internal.types.HipsEmvPaymentStatus
import com.obdatra.sdk.core.internal.types.HipsResultResponder
import com.obdatra.sdk.hips.common.model.HipsTransactionRequest
import com.obdatra.sdk.hips.common.model.HipsTransactionResult
import com.obdatra.sdk.hips.common.model.SourceMethod
import com.obdatra.sdk.hips.common.model.TransactionType
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

internal class CaptureRepository constructor(
    private val hipsDataSource: HipsDataSource,
    private val terminalSettingsDao: TerminalSettingsDao,
    private val deviceStore: Store<DeviceStore.Load>,
    private val appResources: Resources,
    private val schedulerProvider: SchedulerProvider
) : CaptureDataSource {

    /**
     * Shared by all three outcome paths. It wraps the optional API response with a status derived
     * from it and fixes the source method to PURCHASE with offline mode off. It then maps amounts,
     * settings and error fields into a CAPTURE result and emits it as one CaptureTransaction
     * event.
     */
    private fun publishTransactionResult(
        captureBundle: CaptureBundle,
        apiResponse: HipsEmvPaymentResponse?,
        errorCode: String,
        errorMessage: String,
        sdkCode: Int,
        emitter: ObservableEmitter<CaptureResult>
    ) {
        val result = HipsTransactionResponseResult(
            hipsEmvPaymentResponse = apiResponse,
            emvPaymentStatus = HipsEmvPaymentStatus.getStatus(apiResponse?.status),
            defaultSourceMethod = SourceMethod.PURCHASE,
            isOfflineMode = false
        )
        val transactionResult: HipsTransactionResult = HipsTransactionResultMapper.map(
            amountResult = AmountResult(
                grossAmount = captureBundle.grossAmount,
                tipAmount = captureBundle.tipAmount,
                cashbackAmount = captureBundle.cashbackAmount,
                taxVat = captureBundle.vatAmount,
                currencyCode = captureBundle.currency
            ),
            hipsTransactionResponseResult = result,
            resultResponder = HipsResultResponder.HIPS,
            terminalSettings = captureBundle.terminalSettings,
            transactionType = TransactionType.CAPTURE,
            isTestMode = captureBundle.hipsCaptureRequest.isTestMode,
            errorCode = errorCode,
            errorMessage = errorMessage,
            sdkCode = sdkCode
        )
        emitter.onNext(
                CaptureResult.CaptureTransaction(
                    captureResult = HipsUiTransaction.Result.Transaction(
                        hipsTransactionResult = transactionResult
                    )
                )
        )
    }

    override fun captureTransaction(hipsCaptureRequest: HipsTransactionRequest.Capture): Observable<CaptureResult> {
        return Observable.create<CaptureResult> { emitter ->
            val storedDeviceAddress = deviceStore.load().storedDeviceAddress
            // A missing settings row falls back to TerminalSettings.EMPTY rather than failing.
            // These lookups sit outside the try block, so a throw from them goes to onErrorReturn.
            val settings = terminalSettingsDao.getSettings(storedDeviceAddress)?.map() ?: TerminalSettings.EMPTY
            val deviceAddressPath = storedDeviceAddress.toPath()
            try {
                // Emitted before the network call, so it is always the first event a subscriber
                // sees.
                emitter.onNext(CaptureResult.CaptureInProgress)
                // A value of 0 is treated like a missing amount. For example, amountInCents 0 and
                // null both put a null amount in the body, while 1500 is sent unchanged.
                val amount = hipsCaptureRequest.amountInCents?.takeIf { it != 0 }
                val requestBody = HipsEmvUpdateRequestBody(
                    hipsCaptureRequest.transactionId,
                    amount
                )
                val response = hipsDataSource.captureEmvPayment(requestBody, deviceAddressPath)
                // A response that is neither Success nor Failure matches neither branch, and
                // nothing further is emitted.
                if (response is HipsApiResponse.Success) {
                    // On success, the net amount and currency come from the server response rather
                    // than from the request.
                    val captureBundle = CaptureBundle(
                        hipsCaptureRequest = hipsCaptureRequest,
                        terminalSettings = settings,
                        netAmount = response.result.amount,
                        currency = response.result.amount_currency
                    )
                    publishTransactionResult(
                        apiResponse = response.result,
                        captureBundle = captureBundle,
                        errorCode = response.result.decline_reason ?: HipsDeclineErrorCode.NOT_DECLINED.reason,
                        errorMessage = "",
                        sdkCode = 70,
                        emitter = emitter
                    )
                } else if (response is HipsApiResponse.Failure) {
                    // Without a server response, the amount falls back to the requested cents, or
                    // 0 when none was given. As a result, a request amount of 0 and a null amount
                    // both show as 0 here.
                    val captureBundle = CaptureBundle(
                        hipsCaptureRequest = hipsCaptureRequest,
                        terminalSettings = settings,
                        netAmount = hipsCaptureRequest.amountInCents ?: 0,
                        currency = "-"
                    )
                    // This cast expects Failure to carry a HipsNetworkError. Any other error type
                    // throws ClassCastException, which the catch below turns into the sdkCode 72
                    // result.
                    val error = response.error as HipsNetworkError
                    publishTransactionResult(
                        apiResponse = null,
                        captureBundle = captureBundle,
                        errorCode = error.error.type,
                        errorMessage = error.error.message,
                        sdkCode = 71,
                        emitter = emitter
                    )
                }
            } catch (e: Exception) {
                // Any Exception thrown inside the try, including an IOException from
                // captureEmvPayment, becomes a communication-error result with a localized message
                // rather than a stream error.
                val captureBundle = CaptureBundle(
                    hipsCaptureRequest = hipsCaptureRequest,
                    terminalSettings = settings,
                    netAmount = hipsCaptureRequest.amountInCents ?: 0,
                    currency = "-"
                )
                publishTransactionResult(
                    apiResponse = null,
                    captureBundle = captureBundle,
                    errorCode = HipsDeclineErrorCode.COMMUNICATION_ERROR.reason,
                    errorMessage = appResources.getString(R.string.hips_core_decline_error_communication_error),
                    sdkCode = 72,
                    emitter = emitter
                )
            }
        }
            .subscribeOn(schedulerProvider.io())
            .onErrorReturn {
                // Reached by errors thrown before the try block, such as from the device store or
                // settings lookup, and by throwables that are not Exceptions. A HipsException is
                // passed through as it is; anything else is wrapped as UNEXPECTED_ERROR.
                when (it) {
                    is HipsException -> {
                        CaptureResult.Failure(
                            captureFailure = HipsUiTransaction.Result.Failed(
                                hipsException = it
                            )
                        )
                    }
                    else -> {
                        // The same context value 21 is reported here and stored as internalContext
                        // on the wrapped exception.
                        reportException(it, 21)
                        CaptureResult.Failure(
                            captureFailure = HipsUiTransaction.Result.Failed(
                                hipsException = HipsException(
                                    hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                                    errorMessage = appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                                    internalContext = 21,
                                    e = it
                                )
                            )
                        )
                    }
                }
            }
    }
}
