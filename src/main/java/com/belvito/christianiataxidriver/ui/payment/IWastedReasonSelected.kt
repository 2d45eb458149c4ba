package com.belvito.christianiataxidriver.ui.payment

import com.belvito.christianiataxidriver.models.Reason

/**
 * Callback that receives the chosen wasted-trip reason and its list position.
 */
interface  IWastedReasonSelected{
    fun onWastedReasonSelected(wastedReason: Reason, position: Int)
}
