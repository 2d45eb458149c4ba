/*
 * States a customer can be in while a multi-customer booking is carried out.
 */
package com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog

enum class CustomerStateEnum {
    NOT_REACHED,
    REACHED,
    PICKED,
    DROPPED,
    NO_SHOW,
    WAITING_AFTER_15_MINUTES,
}
