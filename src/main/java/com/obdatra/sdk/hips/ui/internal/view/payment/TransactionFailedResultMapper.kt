/*
 * Maps each request emitted while a failed session is being finalized. A Disconnected request
 * publishes OnTransactionFailed with the captured failure and maps to whatever publishEvent
 * returns. Any other request passes through unchanged.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.Event
import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.Request
import io.reactivex.functions.Function

internal class TransactionFailedResultMapper(private val parent: TransactionFailedStateMapper) :
    Function<Request, Any> {

    override fun apply(it: Request): Any =
        when (it) {
            // device was disconnected
            is Request.Disconnected -> parent.parent.interactor.publishEvent(
                Event.OnTransactionFailed(
                    parent.failed.resultFailure
                )
            )
            else -> it
        }
}
