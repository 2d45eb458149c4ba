/*
 * Maps each request emitted while a completed session is being finalized. A Disconnected request
 * triggers OnTransactionCompleted with the completed result and maps to whatever publishEvent
 * returns. Any other request passes through unchanged.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.Event
import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.Request
import io.reactivex.functions.Function

internal class TransactionCompleteResultMapper(private val parent: TransactionCompleteStateMapper) :
    Function<Request, Any> {

    override fun apply(it: Request): Any =
        when (it) {
            // device was disconnected
            is Request.Disconnected -> parent.parent.interactor.publishEvent(
                Event.OnTransactionCompleted(
                    parent.complete.result
                )
            )
            else -> it
        }
}
