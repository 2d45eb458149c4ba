/*
 * Maps a Reset request to an Update request with a zero amount, and the cast fails with a
 * ClassCastException for any other input.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import com.obdatra.sdk.core.internal.model.Money

import io.reactivex.functions.Function

internal object DigitResetObserver : Function<Any, Any> {
  override fun apply(t: Any): Any {
    (t as HipsUiPaymentInteractor.Request.Reset).let {
      return HipsUiPaymentInteractor
        .Request
        .Update(
          newMoney = Money(0)
        )
    }
  }
}
