/*
 * Forwards a chosen wasted-trip reason to the fragment's setSelectedWastedReason and ignores the
 * position argument.
 */
package com.belvito.christianiataxidriver.ui.payment

import com.belvito.christianiataxidriver.models.Reason

class WastedReasonSelectedListener(
    private val fragment: PaymentFragment
) : IWastedReasonSelected {

    override fun onWastedReasonSelected(wastedReason: Reason, position: Int) {
        fragment.setSelectedWastedReason(wastedReason)
    }

}
