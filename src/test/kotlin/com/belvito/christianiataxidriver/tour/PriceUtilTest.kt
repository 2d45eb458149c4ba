/*
 * Checks how PriceUtil.calculatePrice builds a fare from a start price, per-km and per-minute
 * rates, optional car factors and ExtrasUtil.extraAmount. The stage of the tour comes from the
 * PrefTourInfo saved through PrefsUtil, so each test saves it before calling price().
 */
package com.belvito.christianiataxidriver.tour

import com.belvito.christianiataxidriver.database.entities.room_entities.CarsPrice
import com.belvito.christianiataxidriver.models.DistanceTime
import com.belvito.christianiataxidriver.models.prefsModels.PrefTourInfo
import com.belvito.christianiataxidriver.ui.ExtrasUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriceUtilTest {

    /**
     * The fixed arguments give a start price of 40, 10 per km and 2 per minute over 4 minutes and
     * 3 km, as the sums below show.
     */
    private fun price(carFactors: CarsPrice?) =
        PriceUtil.calculatePrice(null, 0, 40.0, 0.0, 10.0, 2.0, carFactors, 4f, 3.0)

    @Test
    fun afterPickupTheMeterIsStartPricePlusKmAndMinutesScaledByTheCarFactorsPlusExtras() {
        // A started trip with a picked-up customer makes distance and time count.
        PrefsUtil.savePrefTourInfo(PrefTourInfo(isTripStarted = true, customerPicked = DistanceTime()))
        ExtrasUtil.extraAmount = 5.0
        val car = Gson().fromJson("""{"KM":1.2,"TP":1.5}""", CarsPrice::class.java)

        val scaled = price(car)
        // 3 km x 10 x 1.2 + 4 min x 2 x 1.5
        assertEquals(48.0, scaled.calculatedPrice, 1e-9)
        // 88 = 40 start price + 48 scaled distance and time.
        assertEquals(88.0, scaled.priceWithoutExtras, 1e-9)
        // 93 = 88 + the 5.0 extras.
        assertEquals(93.0, scaled.meterPrice, 1e-9)
        // The meter price kept in the tour info is the one without extras.
        assertEquals(88.0, PrefsUtil.getPrefTourInfo()!!.METER_PRICE!!, 1e-9)

        // without car factors the rates count as they are: 3 x 10 + 4 x 2
        assertEquals(78.0, price(null).priceWithoutExtras, 1e-9)
    }

    @Test
    fun beforePickupOnlyTheStartPriceCountsAndOnlyUntilTheMeterRuns() {
        ExtrasUtil.extraAmount = 0.0
        PrefsUtil.savePrefTourInfo(PrefTourInfo(isTripStarted = false))
        // Before the trip starts, only the start price of 40 counts.
        assertEquals(40.0, price(null).priceWithoutExtras, 1e-9)

        PrefsUtil.savePrefTourInfo(PrefTourInfo(isTripStarted = true))
        // Once started but with no customerPicked, nothing counts yet, not even the start price.
        assertEquals(0.0, price(null).priceWithoutExtras, 1e-9)
    }
}
