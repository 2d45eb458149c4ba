/*
 * Groups the payment choice, trip-end stop, optional customer and a free-card number as mutable
 * properties with defaults, so a caller can build it empty and fill it later. Cash is the default
 * method, and paymentMethod stays null until it is set.
 */
package com.belvito.christianiataxidriver.ui.payment.payment_overview_dialog.payment_discount_dialog

import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop
import com.belvito.christianiataxidriver.enums.PaymentMethodEnum
import com.belvito.christianiataxidriver.models.PaymentMethod
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.CustomerDetailsItem

data class PayNowDialogArgsModel (
    var paymentMethodEnum: PaymentMethodEnum = PaymentMethodEnum.PAYMENT_TYPE_CASH,
    var paymentMethod: PaymentMethod? = null,
    var tripEnd: TripStop = TripStop(),
    var customer: CustomerDetailsItem? = null,
    var freeCardNumber: String = ""
)
