/*
 * Decides what follows a completed terminal pre-check, given the current state. Checks run in
 * order and the first failure wins. A battery level below 5 or a terminal that is not activated
 * publishes a transaction-failed event and yields Ignored. Otherwise a missing terminal id and an
 * expired update check are published as separate requests without stopping the flow. The result is
 * then either a show-keyboard event with Ignored, or StartPaymentFlow.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import com.obdatra.sdk.core.internal.ext.toISO
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.result.HipsUiTransaction
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.hips.ui.R

import io.reactivex.functions.Function

internal class PreCheckCompleteStateMapper(
  private val parent: PreCheckCompleteScope,
  private val complete: HipsUiPaymentInteractor.Request.PreCheckComplete
) : Function<Any, Any> {
  override fun apply(t: Any): Any =
    (t as HipsUiPaymentInteractor.State).let { state ->
      when {
        // Battery level 5 passes and 4 fails. This check comes before activation, so a low battery
        // on an inactive terminal reports only the battery error.
        complete.batteryData.batteryLevel < 5 -> {
          parent
            .interactor
            .publishEvent(
              event = HipsUiPaymentInteractor.Event.OnTransactionFailed(
                transactionFailure = HipsUiTransaction.Result.Failed(
                  hipsException = HipsException(
                    hipsDeclineErrorCode = HipsDeclineErrorCode.TECHNICAL_ERROR,
                    errorMessage = parent
                      .interactor
                      .appContext.resources.getString(R.string.hips_sdk_ui_decline_error_terminal_battery_to_low)
                  )
                )
              )
            )
          HipsUiPaymentInteractor.Request.Ignored()
        }
        // An inactive terminal is reported with an authentication error code, not a technical one.
        !complete.activationStatus.isTerminalActivated -> {
          parent
            .interactor
            .publishEvent(
              event = HipsUiPaymentInteractor.Event.OnTransactionFailed(
                transactionFailure = HipsUiTransaction.Result.Failed(
                  hipsException = HipsException(
                    hipsDeclineErrorCode = HipsDeclineErrorCode.AUTHENTICATION_ERROR,
                    errorMessage = parent
                      .interactor
                      .appContext.resources.getString(R.string.hips_core_terminal_not_activated)
                  )
                )
              )
            )
          HipsUiPaymentInteractor.Request.Ignored()
        }
        else -> {
          // Both notices below are published independently of each other and of the returned
          // request, so one terminal can trigger both and still start payment.
          if (complete.terminalSettings.terminalId.isEmpty()) {
            parent.interactor.publish(
              request = HipsUiPaymentInteractor.Request.TerminalIdMissing(terminalSettings = complete.terminalSettings)
            )
          }

          // Pairs the local time, converted to ISO text, with the terminal settings' current time
          // and parameter update time.
          if (complete.terminalSettings.isUpdateCheckExpired) {
            parent.interactor.publish(
              request = HipsUiPaymentInteractor.Request.TerminalCheckExpired(
                localTime = System
                  .currentTimeMillis()
                  .toISO(),
                serverTime = complete.terminalSettings.timeNow,
                updateAt = complete.terminalSettings.parameterUpdateAt
              )
            )
          }

          when {
            // When the state asks for the keyboard, the keyboard is shown and no payment flow
            // starts from this completion.
            state.shouldShowKeyBoard -> {
              parent
                .interactor
                .publishEvent(event = HipsUiPaymentInteractor.Event.ShowKeyboard)
              HipsUiPaymentInteractor.Request.Ignored()
            }
            else -> HipsUiPaymentInteractor.Request.StartPaymentFlow
          }
        }
      }
    }
}
