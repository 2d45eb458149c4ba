/*
 * Defines a one-method listener interface with a no-argument notification and no return value.
 */
package com.belvito.christianiataxidriver.ui.payment.payment_overview_dialog.end_trip_dialog

interface IExtrasChangedCallback {
    fun onExtraAdded()
}
