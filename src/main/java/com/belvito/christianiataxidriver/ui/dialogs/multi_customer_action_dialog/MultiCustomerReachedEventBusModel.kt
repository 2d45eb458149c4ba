/*
 * Customer-reached event; the fragment acts only when isReached is true and customer is non-null.
 */
package com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog

import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.CustomerDetailsItem

data class MultiCustomerReachedEventBusModel(val isReached: Boolean = true,
                                             val customer: CustomerDetailsItem? = null)
