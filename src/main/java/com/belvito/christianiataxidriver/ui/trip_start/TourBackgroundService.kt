/*
 * Keeps tour timing and price values in a companion object shared by all callers. setFixedPrice
 * turns a non-zero fixed price into a PartialPrice and stores it without extras as METER_PRICE in
 * the tour preferences. It then adds the current extras, rounds the sum to one decimal and posts
 * it as a RoundedPriceEventBusModel.
 */
package com.belvito.christianiataxidriver.ui.trip_start

import com.belvito.christianiataxidriver.legal.model.FareBaseRates
import com.belvito.christianiataxidriver.legal.model.PartialPrice
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.RoundedPriceEventBusModel
import com.belvito.christianiataxidriver.ui.ExtrasUtil
import com.belvito.christianiataxidriver.util.PrefsUtil

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

import org.greenrobot.eventbus.EventBus

@Suppress("unused", "RedundantSuppression")

class TourBackgroundService {
    companion object {
        private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        var hour = 0
        var minutes = 0
        var seconds = 0
        var startTime = "00:00"
        var endTime = "00:00"
        var fixedPrice = 0f

        private var price: PartialPrice? = null



        private var fareBaseRates: FareBaseRates? = null

        private fun setFixedPrice() {
            // A fixed price of 0 means none is set, and nothing is stored or posted.
            if(fixedPrice !=0f){
                price = PartialPrice()
                price?.priceWithoutExtras = fixedPrice.toDouble()

                val pref = PrefsUtil.getPrefTourInfo()
                pref?.METER_PRICE = price?.priceWithoutExtras ?: 0.0
                // The posted meter price includes ExtrasUtil.extraAmount, while the stored
                // METER_PRICE does not.
                price?.meterPrice = (price?.priceWithoutExtras ?: 0.0) + ExtrasUtil.extraAmount
                PrefsUtil.savePrefTourInfo(pref)
                // Rounding is half-up to one decimal, so 12.25 becomes 12.3 and 12.24 becomes
                // 12.2.
                val meterPrice = BigDecimal(price?.meterPrice ?: 0.0)
                    .setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
                EventBus.getDefault().post(
                    RoundedPriceEventBusModel(
                        meterPrice,
                        false
                    )
                )
            }


        }
    }
}
