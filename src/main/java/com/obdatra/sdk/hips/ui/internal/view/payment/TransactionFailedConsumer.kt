/*
 * After a failed transaction, reacts to a state emission by publishing OnPaymentDeclined with the
 * exception from the captured TransactionFailed request. The state itself is not read.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.Event
import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.Request
import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.State
import io.reactivex.functions.Consumer

internal class TransactionFailedConsumer(
    private val parent: TransactionFailedObserver,
    private val failed: Request.TransactionFailed
) : Consumer<State> {

    override fun accept(it: State) {
        // The exception is forwarded as is, so no new decline code is chosen here.
        parent.interactor.publishEvent(
            Event.OnPaymentDeclined(failed.resultFailure.hipsException)
        )
    }
}
