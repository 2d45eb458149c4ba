/*
 * Maps a StartPaymentPressed request to StartPaymentFlow, and any other input fails the cast with
 * a ClassCastException.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import io.reactivex.functions.Function

internal object PaymentButtonMapper : Function<Any, Any> {
  override fun apply(t: Any): Any {
    (t as HipsUiPaymentInteractor.Request.StartPaymentPressed).let {
      return HipsUiPaymentInteractor.Request.StartPaymentFlow
    }
  }
}
