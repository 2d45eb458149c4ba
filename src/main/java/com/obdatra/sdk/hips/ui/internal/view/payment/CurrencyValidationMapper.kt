/*
 * Turns each list of currencies the terminal supports into a pre-validation request. The payment's
 * currency is looked up in the list, giving either a success request that carries the found
 * device's terminal and cashier token, or a CURRENCY_NOT_SUPPORTED failure. The device data comes
 * from the owning PreValidationStateMapper, and the currency code comes from the state captured at
 * construction.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import com.obdatra.sdk.core.internal.model.Currency
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode
import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.Request
import com.obdatra.sdk.hips.ui.internal.view.payment.HipsUiPaymentInteractor.State
import io.reactivex.functions.Function

internal class CurrencyValidationMapper(
    private val preValidationStateMapper: PreValidationStateMapper,
    private val state: State
) : Function<List<Currency>, Request> {

    override fun apply(currencies: List<Currency>): Request {
        // Fall back to the state's currency when the request has none
        val currencyIso = state.hipsPaymentRequest.currencyIso.ifEmpty { state.currency.iso_code }
        // The input code is uppercased before the comparison, so "eur" matches an entry whose
        // iso_code is "EUR". If several entries share a code, the first match wins. The failure
        // message shows the input before uppercasing.
        val currency = currencies.firstOrNull { it.iso_code == currencyIso.uppercase() }
        return when (currency == null) {
            true -> Request.PreValidationFailure(
                HipsException(
                    HipsDeclineErrorCode.CURRENCY_NOT_SUPPORTED,
                    "Currency not supported. Input: $currencyIso"
                )
            )
            false -> Request.PreValidationSuccess(
                preValidationStateMapper.deviceFound.terminalDevice,
                preValidationStateMapper.deviceFound.cashierToken,
                currency as Currency
            )
        }
    }
}
