/*
 * After a completed transaction, reacts to a state emission by publishing the payment's verdict.
 * It sends OnPaymentApproved when the transaction result is approved, and OnPaymentDeclined
 * otherwise. The state passed in is not read; only the captured TransactionComplete request
 * decides which event is sent.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.Event
import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.Request
import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.State
import io.reactivex.functions.Consumer

internal class TransactionCompleteConsumer(
    private val parent: TransactionCompleteObserver,
    private val complete: Request.TransactionComplete
) : Consumer<State> {

    override fun accept(it: State) {
        if (complete.result.hipsTransactionResult.transactionApproved) {
            parent.interactor.publishEvent(
                Event.OnPaymentApproved
            )
        } else {
            parent.interactor.publishEvent(
                Event.OnPaymentDeclined(
                    HipsException(
                        HipsDeclineErrorCode.getReason(complete.result.hipsTransactionResult.errorCode),
                        complete.result.hipsTransactionResult.errorMessage
                    )
                )
            )
        }
    }
}
