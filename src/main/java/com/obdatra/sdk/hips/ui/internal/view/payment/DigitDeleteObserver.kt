/*
 * Turns the current state into an Update request whose money is the state's amount in cents passed
 * through Money.subtract, which is called with no argument.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import com.obdatra.sdk.core.internal.model.Money

import io.reactivex.functions.Function

internal object DigitDeleteObserver : Function<Any, Any> {
  override fun apply(t: Any): Any =
    HipsUiPaymentInteractor
      .Request
      .Update(
        newMoney = Money(
          amountInCents = (t as HipsUiPaymentInteractor.State).hipsPaymentRequest.amountInCents
        )
          .subtract()
      )
}
