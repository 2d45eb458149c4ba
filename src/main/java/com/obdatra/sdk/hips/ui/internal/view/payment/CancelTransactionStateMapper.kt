/*
 * Starts cancellation from the current payment state. With no terminal device it reports a
 * terminal-not-found failure. Otherwise it finalizes the payment session and maps that session's
 * results through CancelTransactionRequestMapper, which holds this mapper so it can reach the same
 * interactor.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.result.HipsUiTransaction
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.hips.ui.R

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class CancelTransactionStateMapper(
  val parent: CancelTransactionScope
) : Function<Any, Any> {
  override fun apply(t: Any): Any =
    (t as HipsUiPaymentInteractor.State).let { state ->
      when (state.currentTerminalDevice) {
        // No terminal is selected, so there is no session to finalize, and the failure is
        // published as an event instead of a request.
        null -> {
          parent.interactor.publishEvent(
            HipsUiPaymentInteractor.Event.OnTransactionFailed(
              HipsUiTransaction.Result.Failed(
                HipsException(
                  hipsDeclineErrorCode = HipsDeclineErrorCode.DEFAULT_TERMINAL_NOT_FOUND_ERROR,
                  errorMessage = parent.interactor.appContext.resources
                    .getString(R.string.hips_sdk_ui_decline_error_default_terminal_not_found)
                )
              )
            )
          )
          // The Ignored request is wrapped in a stream, like the finalize result in the other
          // branch, so a caller can flatten the result whichever branch ran.
          Observable.just(HipsUiPaymentInteractor.Request.Ignored())
        }
        else -> {
          parent
            .interactor
            .finalizePaymentSession(currentTerminalDevice = state.currentTerminalDevice, isPaymentInProgress = state.isPaymentInProgress)
            .map(CancelTransactionRequestMapper(parentObserver = this))
        }
      }
    }
}
