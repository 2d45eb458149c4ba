// Stand-in for the Hips SDK's Retrofit interface to its payment server (its source is not bundled): the endpoints the SDK calls.
package com.obdatra.sdk.core.internal.network.api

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
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

internal interface HipsApi {
    @POST("terminals/activate")
    fun activateTerminal(@Body body: HipsActivateTerminalRequestBody): Call<HipsActivationResponse>

    /** Polled with the activation token until the merchant has entered the activation code. */
    @Headers("No-Authentication: true")
    @GET("terminals/activate/check")
    fun checkActivation(@Header("Authorization") activationToken: String): Call<HipsActivationCheckResponse>

    @POST("terminals/keys")
    fun requestKeys(@Body body: HipsInjectKeysRequestBody): Call<HipsInjectKeysResponse>

    /** The caller's idempotency key is kept, so a repeated post is recognised by the server. */
    @Headers("No-Idempotency: true")
    @POST("emv/payments")
    fun postEmvPayment(@Header("Idempotency-Key") idempotencyKey: String, @Body hipsEmvPaymentRequestBody: HipsEmvPaymentRequestBody): Call<HipsEmvPaymentResponse>

    @PATCH("emv/payments")
    fun patchEmvPayment(@Body body: HipsEmvPaymentRequestBody): Call<HipsEmvPaymentResponse>

    @POST("emv/payments/{id}/capture")
    fun captureEmvPayment(@Path("id") paymentId: String, @Body body: HipsEmvUpdateRequestBody): Call<HipsEmvPaymentResponse>

    @POST("emv/payments/{id}/refund")
    fun refundEmvPayment(@Path("id") paymentId: String, @Body body: HipsEmvUpdateRequestBody): Call<HipsEmvPaymentResponse>

    @POST("emv/payments/reversal")
    fun reversalEmvPayment(@Body body: HipsEmvReversalRequestBody): Call<HipsEmvPaymentResponse>

    @Streaming
    @GET
    fun downloadParamUpdates(@Url fileUrl: String): Call<ResponseBody>

    @POST("terminals/parameters")
    fun postParamUpdates(@Body body: HipsParamUpdateRequestBody): Call<HipsParamUpdateResponse>

    @POST("emv/offline/batch")
    fun postOfflineBatch(@Body body: HipsOfflineBatchRequestBody): Call<HipsOfflineBatchResponse>
}
