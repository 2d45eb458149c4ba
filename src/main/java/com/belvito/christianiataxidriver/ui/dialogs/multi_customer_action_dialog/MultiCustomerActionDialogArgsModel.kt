/*
 * Arguments model for the action dialog; its only flag defaults to false.
 */
package com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog

data class MultiCustomerActionDialogArgsModel(val showNissyCallDialog: Boolean = false)
