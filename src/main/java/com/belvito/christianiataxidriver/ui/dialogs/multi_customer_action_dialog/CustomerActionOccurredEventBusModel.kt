/*
 * Event payload for a customer action; the fragment ignores ids below 1, including the default.
 */
package com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog

data class CustomerActionOccurredEventBusModel(val customerId: Long = -1L,
                                               val isCustomerDropped: Boolean = false,
                                               val customerStateEnum: CustomerStateEnum? = null)
