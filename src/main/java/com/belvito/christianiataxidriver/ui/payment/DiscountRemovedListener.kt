/*
 * Handles a removed discount by resetting the payment fragment's discount controls: it unchecks
 * the advance switch, empties the discount text field and hides the button that removes the auto
 * discount.
 */
package com.belvito.christianiataxidriver.ui.payment

import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatCheckBox

import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.ui.dialogs.tour.IDiscountRemoved
import com.google.android.material.textfield.TextInputEditText

class DiscountRemovedListener(
    private val fragment: PaymentFragment
) : IDiscountRemoved {

    override fun onDiscountRemoved() {
        // Reset the discount inputs
        fragment.let {
            // Each lookup goes through fragment.view, which is null when the fragment has no view,
            // so every step then does nothing.
            val cbx = (it.view?.findViewById<AppCompatCheckBox>(R.id.switchAdvance))
            cbx?.isChecked = false

            val inputTitle = (it.view?.findViewById<TextInputEditText>(R.id.etDiscount))
            inputTitle?.setText("")

            val btnRemoveAutoDiscount = (it.view?.findViewById<ImageView>(R.id.removeAlberenAutoDiscount))
            btnRemoveAutoDiscount?.visibility = View.GONE
        }
    }

}
