/*
 * Refreshes the meter display for the running tour. It posts the rounded price on the EventBus and
 * updates the distance. It then formats the wait time, amount due and minimum price from stored
 * preferences and broadcasts them through CommonUtil.
 */
package com.belvito.christianiataxidriver.util

import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.RoundedPriceEventBusModel

import org.greenrobot.eventbus.EventBus

internal fun sendMeterUpdate(
    homeActivity: HomeActivity,
    roundedPrice: Double
) {
    val priceRoundedEventBusModel =
        RoundedPriceEventBusModel(roundedPrice, false)
    EventBus.getDefault().post(priceRoundedEventBusModel)
    HomeActivity.updateDistance()
    // Minutes and seconds are zero-padded to two digits, so 3 and 7 give "03:07".
    val minutesText = String.format(
        "%02d",
        PrefsUtil.getPrefTourInfo()?.minutes
    )
    val secondsText = String.format(
        "%02d",
        PrefsUtil.getPrefTourInfo()?.seconds
    )
    val waitTimesText = "$minutesText:$secondsText"
    // The amount due adds any outstanding amount from the offered booking, so 12.3 plus 5.0 is
    // shown as "17.30".
    val amountDueTxtVisible = String.format(
        "%.2f", roundedPrice + (PrefsUtil.getBookingOffered()?.OutstandingAmount
            ?: 0.0)
    )
    val minPriceText = String.format(
        "%.1f",
        PrefsUtil.getPrefTourInfo()?.MIN_PRICE
    )
    val minimumFare = "Min Price: $minPriceText"

    CommonUtil.sendMeterBroadcast(
        homeActivity,
        waitTimesText,
        amountDueTxtVisible,
        minimumFare
    )
}
