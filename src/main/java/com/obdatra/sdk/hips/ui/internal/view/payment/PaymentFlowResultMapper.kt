/*
 * Logs each payment result under the interactor's tag, then wraps it in an OnPaymentResult
 * request, the type OnPaymentResultUpdatedMapper takes as input.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import com.obdatra.sdk.core.internal.result.PaymentResult

import io.reactivex.functions.Function

internal class PaymentFlowResultMapper(
  private val parent: PaymentFlowScope
) : Function<Any, Any> {

  override fun apply(t: Any): Any =
    (t as PaymentResult).let {
      parent
        .interactor
        .logger
        .log(HipsUiPaymentInteractor.TAG, "PaymentResult: $it")
      HipsUiPaymentInteractor.Request.OnPaymentResult(paymentResult = it)
    }
}
