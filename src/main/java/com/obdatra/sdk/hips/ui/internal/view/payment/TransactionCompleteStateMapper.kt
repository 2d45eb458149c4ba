/*
 * Given the state after a transaction completes, finalizes the payment session on the current
 * terminal. If there is no terminal, it publishes a DEFAULT_TERMINAL_NOT_FOUND_ERROR failure
 * instead. The finalize stream is mapped by TransactionCompleteResultMapper, which reads this
 * object's public parent and complete fields to publish the completion once a Disconnected request
 * arrives.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.result.HipsUiTransaction
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.hips.ui.R
import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.Event
import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.Request
import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.State
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class TransactionCompleteStateMapper(
    val parent: TransactionCompleteObserver,
    val complete: Request.TransactionComplete
) :
    Function<State, ObservableSource<out Any>> {

    override fun apply(state: State): ObservableSource<out Any> =
        when (state.currentTerminalDevice == null) {
            true -> {
                parent.interactor.publishEvent(
                    Event.OnTransactionFailed(
                        HipsUiTransaction.Result.Failed(
                            HipsException(
                                HipsDeclineErrorCode.DEFAULT_TERMINAL_NOT_FOUND_ERROR,
                                parent.interactor.appContext.resources.getString(
                                    R.string.hips_sdk_ui_decline_error_default_terminal_not_found
                                )
                            )
                        )
                    )
                )
                // A single Ignored is emitted so the returned source still yields one request even
                // though no session is finalized.
                Observable.just(Request.Ignored())
            }
            // Finalization receives the state's terminal together with its payment-in-progress
            // flag.
            false -> parent.interactor.finalizePaymentSession(
                state.currentTerminalDevice, state.isPaymentInProgress
            ).map(TransactionCompleteResultMapper(this))
        }
}
