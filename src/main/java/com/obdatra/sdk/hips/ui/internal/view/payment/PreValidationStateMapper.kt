/*
 * For a given state, maps each currency list emitted by the found terminal device through a
 * CurrencyValidationMapper, which reads deviceFound back from this object.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.Request
import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.State
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class PreValidationStateMapper(val deviceFound: Request.DefaultDeviceFound) :
    Function<State, ObservableSource<out Any>> {

    override fun apply(state: State): ObservableSource<out Any> =
        deviceFound.terminalDevice.currencies
            .map(CurrencyValidationMapper(this, state))
}
