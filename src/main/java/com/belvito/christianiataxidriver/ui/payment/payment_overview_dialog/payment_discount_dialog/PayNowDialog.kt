/*
 * Declares PayNowDialog as a class with only a no-argument constructor and no members.
 */
package com.belvito.christianiataxidriver.ui.payment.payment_overview_dialog.payment_discount_dialog

class PayNowDialog ()
