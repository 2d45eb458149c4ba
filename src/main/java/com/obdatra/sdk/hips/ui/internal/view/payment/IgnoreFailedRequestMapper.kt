/*
 * Stateless mapper that turns any failed-request value into a new Request.Ignored. A single shared
 * instance is exposed.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.Request
import io.reactivex.functions.Function

internal class IgnoreFailedRequestMapper : Function<Any, Request> {

    companion object {
        val instance = IgnoreFailedRequestMapper()
    }

    override fun apply(it: Any): Request =
        Request.Ignored()
}
