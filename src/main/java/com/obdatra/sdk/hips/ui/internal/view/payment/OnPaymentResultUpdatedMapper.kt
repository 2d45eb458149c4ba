/*
 * Translates a payment result wrapped in an OnPaymentResult request into the UI request that
 * drives the payment screen. Acquirer contact, completed and failed transactions, tip flow start
 * and end, and stored offline transactions each map to their own request. The contactless, chip
 * and swipe start results all collapse into AmountUpdated with the bundle's gross amount. Any
 * result not listed becomes Ignored, so a new result kind has no effect on the UI unless it gets
 * its own branch.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import com.obdatra.sdk.core.internal.result.PaymentResult

import io.reactivex.functions.Function

internal object OnPaymentResultUpdatedMapper : Function<Any, Any> {
  override fun apply(t: Any): Any =
    (t as HipsUiPaymentInteractor.Request.OnPaymentResult).paymentResult.let { result ->
      when (result) {
        is PaymentResult.ContactingAcquirer -> HipsUiPaymentInteractor.Request.TransactionInProgress
        is PaymentResult.PaymentTransaction -> HipsUiPaymentInteractor.Request.TransactionComplete(
          result = result.result
        )
        is PaymentResult.Failure -> HipsUiPaymentInteractor.Request.TransactionFailed(
          resultFailure = result.paymentFailure
        )
        is PaymentResult.TipFlowStart -> HipsUiPaymentInteractor.Request.TipFlowStart
        is PaymentResult.TipFlowComplete -> HipsUiPaymentInteractor.Request.TipFlowComplete
        is PaymentResult.OfflineTransactionStored -> HipsUiPaymentInteractor.Request.OfflineTransactionStored
        is PaymentResult.StartContactlessTransaction -> HipsUiPaymentInteractor.Request.AmountUpdated(result.paymentBundle.grossAmount)
        is PaymentResult.StartChipTransaction -> HipsUiPaymentInteractor.Request.AmountUpdated(result.paymentBundle.grossAmount)
        is PaymentResult.StartSwipeTransaction -> HipsUiPaymentInteractor.Request.AmountUpdated(result.paymentBundle.grossAmount)
        else -> HipsUiPaymentInteractor.Request.Ignored()
      }
    }
}
