package com.belvito.christianiataxidriver.ui.payment

import com.belvito.christianiataxidriver.models.PaymentMethod

/**
 * Callback for a payment method choice, with an overload that also passes the list position.
 */
interface IPaymentMethodSelected {

    fun onPaymentMethodSelected(paymentMethod: PaymentMethod?)
    fun onPaymentMethodSelected(paymentMethod: PaymentMethod?, position: Int)
}
