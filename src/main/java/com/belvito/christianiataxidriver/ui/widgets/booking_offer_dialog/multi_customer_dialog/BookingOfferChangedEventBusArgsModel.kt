/*
 * Holds two boolean flags, changed and changesFromServer, each false by default.
 */
package com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog

data class BookingOfferChangedEventBusArgsModel(val changed:Boolean = false, val changesFromServer:Boolean = false) {
}
