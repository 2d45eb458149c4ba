/*
 * Maps each request emitted while a payment session is being finalized. A Disconnected request
 * publishes the cancel-payment event through the parent's interactor. Every request, Disconnected
 * or not, then becomes an Ignored request.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import io.reactivex.functions.Function

internal class CancelTransactionRequestMapper(
  private val parentObserver: CancelTransactionStateMapper
) : Function<Any, Any> {
  override fun apply(t: Any): Any {
    (t as HipsUiPaymentInteractor.Request).let {
      when (it) {
        is HipsUiPaymentInteractor.Request.Disconnected -> {
          parentObserver
            .parent
            .interactor
            .publishEvent(HipsUiPaymentInteractor.Event.HandleCancelPayment)
        }
          else -> {}
      }
    }
    return HipsUiPaymentInteractor.Request.Ignored()
  }
}
