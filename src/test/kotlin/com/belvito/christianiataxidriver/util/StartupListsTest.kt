/*
 * Starts the home screen through JobsHarness and waits until it has filled Constant's extras,
 * wasted trip reasons and vehicles. It then checks those lists and the payment methods saved in
 * PrefsUtil. The harness is stopped after each test.
 */
package com.belvito.christianiataxidriver.util

import com.belvito.christianiataxidriver.JobsHarness
import com.belvito.christianiataxidriver.StandInDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
class StartupListsTest {
    @After
    fun stop() = JobsHarness.stop()

    @Test
    fun theHomeScreenLoadsTheTenantsPaymentMethodsExtrasAndWastedTripReasons() {
        JobsHarness.start()
        // Waits only on the three Constant lists. The payment methods are read once these have
        // arrived.
        StandInDevice.pump { Constant.extras.isNotEmpty() && Constant.wastedTripReasons.isNotEmpty() && Constant.vehicles.isNotEmpty() }

        assertEquals(listOf("Luggage", "Toll road"), Constant.extras.map { it.name })
        assertEquals(listOf("Customer did not show up", "Customer cancelled", "Wrong address"), Constant.wastedTripReasons.map { it.name })
        // Compared as a set, so their order is not checked.
        assertEquals(setOf("Cash", "Wasted trip", "General credit", "TT card", "Credit card"), PrefsUtil.getPaymentMethods().map { it.name }.toSet())
        assertEquals(2, Constant.vehicles.size)
    }
}
