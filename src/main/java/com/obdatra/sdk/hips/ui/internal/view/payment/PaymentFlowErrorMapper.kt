/*
 * Turns any error from the payment flow into an ordinary Ignored request, discarding the error
 * itself.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import io.reactivex.functions.Function

internal object PaymentFlowErrorMapper : Function<Any, Any> {
  override fun apply(t: Any): Any {
    (t as Throwable).let {
      return HipsUiPaymentInteractor.Request.Ignored()
    }
  }
}
