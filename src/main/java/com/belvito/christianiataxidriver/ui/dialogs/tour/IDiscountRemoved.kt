/*
 * Callback RemoveDiscountDialog invokes after storing a discount-removal reason.
 */
package com.belvito.christianiataxidriver.ui.dialogs.tour

interface IDiscountRemoved {
    fun onDiscountRemoved()
}
