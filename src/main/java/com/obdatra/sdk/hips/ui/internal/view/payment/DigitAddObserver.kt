/*
 * Turns the current state into an Update request whose money is the state's amount in cents with
 * the held Add request's money added to it.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import com.obdatra.sdk.core.internal.model.Money

import io.reactivex.functions.Function

internal class DigitAddObserver(
  private val add: HipsUiPaymentInteractor.Request.Add
) : Function<Any, Any> {
  override fun apply(t: Any): Any =
    HipsUiPaymentInteractor
      .Request
      .Update(newMoney = Money((t as HipsUiPaymentInteractor.State).hipsPaymentRequest.amountInCents).add(add.money))
}
