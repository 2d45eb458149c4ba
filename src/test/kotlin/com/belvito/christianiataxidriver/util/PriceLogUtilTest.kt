/*
 * Checks PriceLogUtil.breakPointLogic against the price type breakpoints in the saved tour's fare
 * base rates. A breakpoint is checked by distance or by duration given in seconds. Once passed, it
 * is marked applied in the prefs and its rates and id go into the open PriceLog. startTour must
 * run before breakPointLogic, so the tour info, the resume flag and a fresh log are in place.
 */
package com.belvito.christianiataxidriver.util

import com.belvito.christianiataxidriver.database.entities.room_entities.PriceLog
import com.belvito.christianiataxidriver.database.entities.room_entities.PriceTypeBreakpoints
import com.belvito.christianiataxidriver.legal.model.FareBaseRates
import com.belvito.christianiataxidriver.models.DistanceTime
import com.belvito.christianiataxidriver.models.prefsModels.PrefTourInfo
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriceLogUtilTest {

    /**
     * Gson fills the entity from the JSON field names it is serialized with.
     */
    private fun breakpoint(json: String) = Gson().fromJson(json, PriceTypeBreakpoints::class.java)

    private fun startTour(vararg breakpoints: PriceTypeBreakpoints) {
        val rates = FareBaseRates()
        rates.priceTypeBreakpointsList = arrayListOf(*breakpoints)
        PrefsUtil.savePrefTourInfo(PrefTourInfo(customerPicked = DistanceTime(), fareBaseRates = rates))
        // a resumed tour keeps its open log and takes the breakpoint's rates into it
        CommonUtil.isTripResume = true
        // A new empty log each time, so the values checked come only from this breakpoint.
        PriceLogUtil.priceLog = PriceLog()
    }

    /**
     * Applied breakpoints live in the prefs, so earlier tests' marks are removed first.
     */
    @Before
    fun noBreakpointApplied() = PrefsUtil.removeBreakPoints()

    @Test
    fun aKilometreBreakpointAppliesOnlyOncePassedAndItsRatesGoIntoTheOpenLog() {
        val bp = breakpoint("""{"PId":9,"PriceTypeId":2,"AfterKm":5.0,"KmPrice":12.0,"TimePrice":3.0}""")
        startTour(bp)

        // 4.9 km is short of AfterKm 5.0, so nothing is applied and the log is left alone.
        PriceLogUtil.breakPointLogic(4.9, 60)
        assertFalse(PrefsUtil.isBreakPointApplied(bp))

        // Exactly 5.0 km counts as passed.
        PriceLogUtil.breakPointLogic(5.0, 60)
        assertTrue(PrefsUtil.isBreakPointApplied(bp))
        assertEquals(12.0, PriceLogUtil.priceLog!!.kmPrice, 0.0)
        assertEquals(3.0, PriceLogUtil.priceLog!!.timePrice, 0.0)
        // The log takes PId as its breakpoint id, not PriceTypeId.
        assertEquals(9, PriceLogUtil.priceLog!!.breakPointId)
    }

    @Test
    fun aTimeBreakpointCountsWholeMinutesOfTheDurationInSeconds() {
        val bp = breakpoint("""{"PId":4,"PriceTypeId":2,"AfterTime":"10","KmPrice":15.0,"TimePrice":5.0}""")
        startTour(bp)

        // 599 s is 9 whole minutes, under AfterTime 10.
        PriceLogUtil.breakPointLogic(1.0, 599)
        assertFalse(PrefsUtil.isBreakPointApplied(bp))

        // 600 s is 10 whole minutes and applies the breakpoint.
        PriceLogUtil.breakPointLogic(1.0, 600)
        assertTrue(PrefsUtil.isBreakPointApplied(bp))
        assertEquals(15.0, PriceLogUtil.priceLog!!.kmPrice, 0.0)
    }
}
