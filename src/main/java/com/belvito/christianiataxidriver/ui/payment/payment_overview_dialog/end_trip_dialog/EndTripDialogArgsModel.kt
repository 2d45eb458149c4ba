/*
 * Bundles the price, distance and time strings, an optional customer id and three flags as mutable
 * data-class properties. The numeric prices do not use these fields; they read the stored tour
 * info again on every call.
 */
package com.belvito.christianiataxidriver.ui.payment.payment_overview_dialog.end_trip_dialog

import com.belvito.christianiataxidriver.models.prefsModels.PrefTourInfo
import com.belvito.christianiataxidriver.ui.ExtrasUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import kotlin.math.roundToLong

data class EndTripDialogArgsModel (
    var price: String = "",
    var distance: String = "",
    var time: String = "",
    var customerId: Long? = null,
    var isWastedTrip: Boolean = false,
    var isNoShow: Boolean = false,
    var isTripEnding: Boolean = false
) {
    // Rounded meter price from the stored tour info, 0 when none is available
    fun getPriceDouble(): Long {
        val prefTourInfo: PrefTourInfo? = PrefsUtil.getPrefTourInfo()
        return prefTourInfo?.METER_PRICE?.roundToLong() ?: 0L
    }

    /**
     * Recomputed on every read from shared state. A meter price of 123.6 rounds to 124, and extras
     * of 20 then give 104.
     */
    val priceDoubleWithoutExtras: Long
        get() = (getPriceDouble() - ExtrasUtil.extraAmount).toLong()
}
