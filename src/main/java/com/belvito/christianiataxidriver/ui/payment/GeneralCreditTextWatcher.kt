/*
 * Watches a text field on the payment fragment and, each time its text becomes empty, reopens the
 * business number autocomplete dropdown after 100 ms.
 */
package com.belvito.christianiataxidriver.ui.payment

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

import com.belvito.christianiataxidriver.R

class GeneralCreditTextWatcher(private val fragment: PaymentFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val sLength = s?.length ?: 0
            if (sLength == 0) { // Show the suggestions again once the field is cleared
                // Handler() binds to the looper of the thread delivering text callbacks; if the
                // fragment's view is gone when the runnable runs, the safe call skips
                // showDropDown.
                Handler().postDelayed({
                    val businessNumberInput = fragment.view?.findViewById<AppCompatAutoCompleteTextView>(R.id.etBusinessNumber)
                    businessNumberInput?.showDropDown()
                }, 100)
            }

    }

    override fun afterTextChanged(s: Editable?) {}
}
