/*
 * Reduces the results of finalizing a payment session to UI requests. Only connection results
 * reporting Disconnecting or Disconnected become requests of their own. Any other result becomes
 * an Ignored request carrying the result's text form.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import com.obdatra.sdk.core.internal.result.ConnectionResult
import com.obdatra.sdk.core.internal.result.PaymentResult

import io.reactivex.functions.Function

internal object FinalizePaymentSessionMapper : Function<Any, Any> {
  override fun apply(t: Any): Any =
    (t as PaymentResult).let {
      when (it) {
        is PaymentResult.OnConnectionResult -> {
          // Any other connection state is dropped, but its text is kept in the Ignored request.
          when (it.connectionResult) {
            is ConnectionResult.Disconnecting -> HipsUiPaymentInteractor.Request.Disconnecting
            is ConnectionResult.Disconnected -> HipsUiPaymentInteractor.Request.Disconnected
            else -> HipsUiPaymentInteractor.Request.Ignored(it.toString())
          }
        }
        else -> HipsUiPaymentInteractor.Request.Ignored(t.toString())
      }
    }
}
