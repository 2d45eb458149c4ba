/*
 * Declares EndTripDialog as a class with only a no-argument constructor and no members.
 */
package com.belvito.christianiataxidriver.ui.payment.payment_overview_dialog.end_trip_dialog

class EndTripDialog()
