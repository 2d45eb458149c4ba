/*
 * The fragment implements this and hands itself to the customers list adapter.
 */
package com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog

import android.view.View

interface DataChangeCallback {
    fun dataChanged()
    fun showToolTip(view: View, msg: String)
}
