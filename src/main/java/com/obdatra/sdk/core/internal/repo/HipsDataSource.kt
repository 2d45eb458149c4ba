/*
 * Declares the blocking network calls the SDK makes. These cover terminal activation and its
 * status check, key requests, parameter file download and upload, EMV payment create, update,
 * reversal, capture and refund, and offline batch upload. Every method except downloadParamUpdates
 * takes a deviceAddressPath for the terminal. Nine of the eleven methods return a HipsApiResponse
 * wrapper that callers branch on as Success or Failure. activateTerminal and downloadParamUpdates
 * return a raw Retrofit Response, so callers must check its status and body themselves.
 */
package com.obdatra.sdk.core.internal.repo

import com.obdatra.sdk.core.internal.model.HipsActivateTerminalRequestBody
import com.obdatra.sdk.core.internal.model.HipsActivationCheckResponse
import com.obdatra.sdk.core.internal.model.HipsActivationResponse
import com.obdatra.sdk.core.internal.model.HipsEmvPaymentRequestBody
import com.obdatra.sdk.core.internal.model.HipsEmvPaymentResponse
import com.obdatra.sdk.core.internal.model.HipsEmvReversalRequestBody
import com.obdatra.sdk.core.internal.model.HipsEmvUpdateRequestBody
import com.obdatra.sdk.core.internal.model.HipsInjectKeysRequestBody
import com.obdatra.sdk.core.internal.model.HipsInjectKeysResponse
import com.obdatra.sdk.core.internal.model.HipsOfflineBatchRequestBody
import com.obdatra.sdk.core.internal.model.HipsOfflineBatchResponse
import com.obdatra.sdk.core.internal.model.HipsParamUpdateRequestBody
import com.obdatra.sdk.core.internal.model.HipsParamUpdateResponse
import com.obdatra.sdk.core.internal.result.HipsApiResponse
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response

internal interface HipsDataSource {
    /**
     * Returns a raw Retrofit Response, so HTTP error codes are not turned into a Failure.
     */
    fun activateTerminal(
        activateTerminalRequestBody: HipsActivateTerminalRequestBody,
        deviceAddressPath: String
    ): Response<HipsActivationResponse>

    /**
     * Looks up activation progress by the token, with the device path identifying the terminal.
     */
    @Throws(IOException::class)
    fun checkActivationStatus(
        activationToken: String,
        deviceAddressPath: String
    ): HipsApiResponse<HipsActivationCheckResponse>

    @Throws(IOException::class)
    fun requestKeys(
        hipsInjectKeysRequestBody: HipsInjectKeysRequestBody,
        deviceAddressPath: String
    ): HipsApiResponse<HipsInjectKeysResponse>

    /**
     * Takes a full file URL and no device path, and returns the undecoded body for the caller to
     * read.
     */
    @Throws(IOException::class)
    fun downloadParamUpdates(
        fileUrl: String
    ): Response<ResponseBody>

    fun postParamUpdates(
        hipsParamUpdateRequestBody: HipsParamUpdateRequestBody,
        deviceAddressPath: String
    ): HipsApiResponse<HipsParamUpdateResponse>

    /**
     * The only method that receives an idempotency key as an explicit argument.
     */
    @Throws(IOException::class)
    fun postEmvPayment(
        idempotencyKey: String,
        hipsEmvPaymentRequestBody: HipsEmvPaymentRequestBody,
        deviceAddressPath: String
    ): HipsApiResponse<HipsEmvPaymentResponse>

    @Throws(IOException::class)
    fun patchEmvPayment(
        hipsEmvPaymentRequestBody: HipsEmvPaymentRequestBody,
        deviceAddressPath: String
    ): HipsApiResponse<HipsEmvPaymentResponse>

    @Throws(IOException::class)
    fun reversalEmvPayment(
        requestBody: HipsEmvReversalRequestBody,
        deviceAddressPath: String
    ): HipsApiResponse<HipsEmvPaymentResponse>

    /**
     * Uses the same HipsEmvUpdateRequestBody as refundEmvPayment. CaptureRepository fills it with
     * the transaction id and an amount that is null when none was requested.
     */
    @Throws(IOException::class)
    fun captureEmvPayment(
        requestBody: HipsEmvUpdateRequestBody,
        deviceAddressPath: String
    ): HipsApiResponse<HipsEmvPaymentResponse>

    @Throws(IOException::class)
    fun refundEmvPayment(
        requestBody: HipsEmvUpdateRequestBody,
        deviceAddressPath: String
    ): HipsApiResponse<HipsEmvPaymentResponse>

    /**
     * Sends a batch of transactions recorded offline in one request.
     */
    @Throws(IOException::class)
    fun postBatchUpload(
        hipsOfflineBatchRequestBody: HipsOfflineBatchRequestBody,
        deviceAddressPath: String
    ): HipsApiResponse<HipsOfflineBatchResponse>
}
