/*
 * Callbacks for per-customer actions: picked, no-show, and a wait started after a call, each given
 * the affected customer.
 */
package com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog

import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.CustomerDetailsItem

interface MultiCustomerActionsCallbacks {
    fun picked(customer: CustomerDetailsItem)
    fun noShow(customer: CustomerDetailsItem)
    fun afterNissyCallingWaitStarted(customer: CustomerDetailsItem)
}
