/*
 * Drives the tour timer that CommonUtil.updateTime starts on the home activity and listens on the
 * default EventBus for what each tick posts. The tour info must be saved and the listener
 * registered before the timer starts, so the first tick, "00:00", is caught. The timer and the
 * harness are process-wide, so they are stopped after each test.
 */
package com.belvito.christianiataxidriver.tour

import com.belvito.christianiataxidriver.JobsHarness
import com.belvito.christianiataxidriver.StandInDevice
import com.belvito.christianiataxidriver.models.prefsModels.PrefTourInfo
import com.belvito.christianiataxidriver.tour.newTour.TourBuilder
import com.belvito.christianiataxidriver.tour.newTour.TourEnums
import com.belvito.christianiataxidriver.tour.newTour.TourType
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.MinPriceEventBusModel
import com.belvito.christianiataxidriver.tour.tour_event_bus_models.TimeUpdatedEventBusModel
import com.belvito.christianiataxidriver.util.CommonUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
class TourTimerTest {
    /**
     * Keeps every time and minimum price posted on the default EventBus, in arrival order; it only
     * hears events while registered.
     */
    class TourScreen {
        val times = mutableListOf<String>()
        val minPrices = mutableListOf<Double>()

        @Subscribe
        fun onTime(model: TimeUpdatedEventBusModel) {
            times.add(model.time)
        }

        @Subscribe
        fun onMinPrice(model: MinPriceEventBusModel) {
            minPrices.add(model.minPrice)
        }
    }

    /**
     * Runs even when an assertion fails, so the ticking started by updateTime and the harness's
     * home screen don't run on.
     */
    @After
    fun stop() {
        CommonUtil.stopTime()
        JobsHarness.stop()
    }

    @Test
    fun eachTickOfAStartedTourShowsItsTimeAndMinimumPrice() {
        // The returned home activity is the one the timer is started on.
        val home = JobsHarness.start()
        TourBuilder.init()
        // A started fixed-price tour whose type carries no price type rates, so the 150 fixed
        // price is not what the ticks report as minimum price.
        PrefsUtil.savePrefTourInfo(PrefTourInfo(isTripStarted = true, fixedPrice = 150,
            tourType = TourType(TourEnums.TourPriceType.FIXED_PRICE, TourEnums.TourSourceType.STREET_PICK, TourEnums.TourCustomerType.SINGLE_CUSTOMER)))
        val screen = TourScreen()
        // Registered before updateTime, or the "00:00" tick would be missed.
        EventBus.getDefault().register(screen)

        CommonUtil.updateTime(false, home)
        // Waits up to 10 s until two ticks have been recorded.
        StandInDevice.pump(10000) { screen.times.size >= 2 }

        // On failure the message lists the times seen. Each must be two digits, a colon and two
        // digits.
        assertTrue(screen.times.joinToString(), screen.times.size >= 2 && screen.times.all { Regex("\\d\\d:\\d\\d").matches(it) })
        assertEquals("00:00", screen.times.first())
        // without price type rates the minimum price is the default 1.0
        assertEquals(1.0, screen.minPrices.first(), 0.0)
    }
}
