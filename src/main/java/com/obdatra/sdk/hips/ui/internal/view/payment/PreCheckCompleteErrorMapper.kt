/*
 * Turns any error from the pre-check completion step into an Ignored request, discarding the error
 * itself.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import io.reactivex.functions.Function

internal object PreCheckCompleteErrorMapper : Function<Any, Any> {
  override fun apply(t: Any): Any {
    (t as Throwable).let {
      return HipsUiPaymentInteractor.Request.Ignored()
    }
  }
}
