/*
 * Wraps each HIPS endpoint of HipsApi in a blocking call: every method runs its request on the
 * caller's thread through Retrofit's execute(), which throws on transport failure. Most methods
 * pass the Retrofit Response through mapResponse with a new AuthResponseHelper, built from the
 * shared terminal token store and the caller's device address path, to get a HipsApiResponse.
 * activateTerminal and downloadParamUpdates instead return the raw Response. The class holds no
 * state beyond the injected API and token store, so callers must choose the thread themselves.
 */
package com.obdatra.sdk.core.internal.repo

import com.obdatra.sdk.core.internal.ext.mapResponse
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
import com.obdatra.sdk.core.internal.network.AuthResponseHelper
import com.obdatra.sdk.core.internal.network.api.HipsApi
import com.obdatra.sdk.core.internal.result.HipsApiResponse
import com.obdatra.sdk.core.internal.terminal.device.Store
import com.obdatra.sdk.core.internal.terminal.device.TerminalTokenStore
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The terminalTokenStore is handed to a new AuthResponseHelper on every mapped request, together
 * with that call's device address path.
 */
internal class HipsRepository(
    private val hipsApi: HipsApi,
    private val terminalTokenStore: Store<TerminalTokenStore.Load>
) : HipsDataSource {

    override fun requestKeys(
        hipsInjectKeysRequestBody: HipsInjectKeysRequestBody,
        deviceAddressPath: String
    ): HipsApiResponse<HipsInjectKeysResponse> {
        // execute() blocks until the response arrives, so this must run off the main thread, as
        // OfflineBatchRepository does on its IO scheduler.
        return hipsApi.requestKeys(hipsInjectKeysRequestBody).execute()
            .mapResponse(AuthResponseHelper(terminalTokenStore, deviceAddressPath))
    }

    /**
     * Returns the Retrofit Response unmapped, so the caller must check isSuccessful and read the
     * body or error body itself.
     */
    override fun activateTerminal(
        activateTerminalRequestBody: HipsActivateTerminalRequestBody,
        deviceAddressPath: String
    ): Response<HipsActivationResponse> =
        hipsApi.activateTerminal(activateTerminalRequestBody).execute()

    override fun checkActivationStatus(
        activationToken: String,
        deviceAddressPath: String
    ): HipsApiResponse<HipsActivationCheckResponse> =
        hipsApi.checkActivation(activationToken).execute()
            .mapResponse(AuthResponseHelper(terminalTokenStore, deviceAddressPath))

    /**
     * Named arguments keep the idempotency key and the body from being swapped; both go straight
     * to postEmvPayment.
     */
    override fun postEmvPayment(
        idempotencyKey: String,
        hipsEmvPaymentRequestBody: HipsEmvPaymentRequestBody,
        deviceAddressPath: String
    ): HipsApiResponse<HipsEmvPaymentResponse> =
        hipsApi.postEmvPayment(
            idempotencyKey = idempotencyKey,
            hipsEmvPaymentRequestBody = hipsEmvPaymentRequestBody
        ).execute().mapResponse(AuthResponseHelper(terminalTokenStore, deviceAddressPath))

    override fun patchEmvPayment(
        hipsEmvPaymentRequestBody: HipsEmvPaymentRequestBody,
        deviceAddressPath: String
    ): HipsApiResponse<HipsEmvPaymentResponse> =
        hipsApi.patchEmvPayment(hipsEmvPaymentRequestBody).execute()
            .mapResponse(AuthResponseHelper(terminalTokenStore, deviceAddressPath))

    /**
     * Capture and refund address the payment by the payment_id read from the request body, and the
     * same body is also sent in full.
     */
    override fun captureEmvPayment(
        requestBody: HipsEmvUpdateRequestBody,
        deviceAddressPath: String
    ): HipsApiResponse<HipsEmvPaymentResponse> =
        hipsApi.captureEmvPayment(requestBody.payment_id, requestBody).execute()
            .mapResponse(AuthResponseHelper(terminalTokenStore, deviceAddressPath))

    override fun refundEmvPayment(
        requestBody: HipsEmvUpdateRequestBody,
        deviceAddressPath: String
    ): HipsApiResponse<HipsEmvPaymentResponse> =
        hipsApi.refundEmvPayment(requestBody.payment_id, requestBody).execute()
            .mapResponse(AuthResponseHelper(terminalTokenStore, deviceAddressPath))

    override fun reversalEmvPayment(
        requestBody: HipsEmvReversalRequestBody,
        deviceAddressPath: String
    ): HipsApiResponse<HipsEmvPaymentResponse> =
        hipsApi.reversalEmvPayment(requestBody).execute()
            .mapResponse(AuthResponseHelper(terminalTokenStore, deviceAddressPath))

    override fun postParamUpdates(
        hipsParamUpdateRequestBody: HipsParamUpdateRequestBody,
        deviceAddressPath: String
    ): HipsApiResponse<HipsParamUpdateResponse> =
        hipsApi.postParamUpdates(hipsParamUpdateRequestBody).execute()
            .mapResponse(AuthResponseHelper(terminalTokenStore, deviceAddressPath))

    /**
     * Fetches the file at fileUrl as a raw body with no auth mapping; the caller must read and
     * close the ResponseBody.
     */
    override fun downloadParamUpdates(fileUrl: String): Response<ResponseBody> =
        hipsApi.downloadParamUpdates(fileUrl).execute()

    /**
     * OfflineBatchRepository.processBatch reads the accepted and rejected lists of a Success here,
     * or casts a Failure's error to HipsNetworkError.
     */
    override fun postBatchUpload(
        hipsOfflineBatchRequestBody: HipsOfflineBatchRequestBody,
        deviceAddressPath: String
    ): HipsApiResponse<HipsOfflineBatchResponse> =
        hipsApi.postOfflineBatch(hipsOfflineBatchRequestBody).execute()
            .mapResponse(AuthResponseHelper(terminalTokenStore, deviceAddressPath))
}
