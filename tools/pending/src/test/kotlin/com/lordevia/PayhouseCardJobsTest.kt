package com.lordevia

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.JobsHarness
import com.belvito.christianiataxidriver.StandInDevice
import com.belvito.christianiataxidriver.swipe_button.SwipeButton
import com.belvito.christianiataxidriver.ui.payment.PaymentFragment
import com.belvito.christianiataxidriver.util.CCPayment
import com.google.gson.JsonObject
import com.lordevia.ezpossdk.EZFactory
import com.lordevia.ezpossdk.api.EZField
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.payhouse.PayhouseStandIn

/**
 * Card payments through the payment-house SDK (com.lordevia.ezpossdk over io.mpos) from the app's payment screen: the data
 * file's second vehicle pays by card through the payment house; its driver runs a street tour to the payment screen and
 * pays. The SDK's screen runs the transaction on the terminal against the payment-house stand-in, its result goes back to
 * HomeActivity, which saves the tour's payment at the dispatch stand-in. A class a job (the app's statics are the process's).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
abstract class PayhouseCardJobs {
    protected lateinit var home: HomeActivity
    private val settings = mapOf(
        "payhouse.clientId" to "taxi-app", "payhouse.clientSecret" to "app-secret",
        "payhouse.userName" to "terminal-102", "payhouse.password" to "terminal-pw"
    )

    @Before
    fun start() {
        PayhouseStandIn.start(0)
        settings.forEach { (k, v) -> System.setProperty(k, v) }
        val (email, password) = JobsHarness.startStandIn()
        val vehicle = JobsHarness.dispatch.records("Vehicles")[1]
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, vehicle["DeviceUniqueId"].asString)
        home = JobsHarness.logIn(JobsHarness.openLogin(), email, password)
        // a street tour, started from the left menu's fare calculator and stopped: the payment screen shows
        StandInDevice.view(home, "btnStartTour")!!.performClick()
        StandInDevice.pump(3000) { false }
        StandInDevice.view(home, "btn_start_tour_calculation")!!.performClick()
        StandInDevice.pump(15000) { StandInDevice.view(home, "btnStopTourSpot") != null }
        StandInDevice.view(home, "btnStopTourSpot")!!.performClick()
        check(StandInDevice.pump { PaymentFragment.paymentFragment?.isResumed == true }) { "no payment screen" }
    }

    @After
    fun stop() {
        JobsHarness.stop()
        PayhouseStandIn.stop()
        settings.keys.forEach { System.clearProperty(it) }
    }

    /** Chooses [method] on the payment screen and swipes to pay. */
    protected fun pay(method: String) {
        val methods = StandInDevice.view(home, "rvPaymentMethods") as RecyclerView
        StandInDevice.pump(5000) { (0 until methods.childCount).any { texts(methods.getChildAt(it)).contains(method) } }
        (0 until methods.childCount).map { methods.getChildAt(it) }.first { texts(it).contains(method) }.performClick()
        StandInDevice.pump(500) { false }
        (StandInDevice.view(home, "btnPayScanNow") as SwipeButton).toggleState()
    }

    /** Runs the SDK screen the home screen has started to its end and hands its result back to the home screen. */
    protected fun sdkScreen(): Pair<Int, Intent?> {
        check(StandInDevice.pump { shadowOf(home).peekNextStartedActivityForResult() != null }) { "no SDK screen started" }
        val started = shadowOf(home).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<out Activity>, started.intent).setup().get()
        StandInDevice.pump(30000) { screen.isFinishing }
        val result = shadowOf(screen).resultCode to shadowOf(screen).resultIntent
        shadowOf(home).receiveResult(started.intent, result.first, result.second)
        return result
    }

    private fun texts(v: View): List<String> = when (v) {
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        is TextView -> listOf(v.text.toString())
        else -> emptyList()
    }

    protected fun paymentOf(tourId: Long): JsonObject? =
        JobsHarness.dispatch.records("Payments").lastOrNull { it.getAsJsonObject("TripCompleteModel")?.get("TourId")?.asLong == tourId }
}

class PayhouseCardPaymentJobTest : PayhouseCardJobs() {
    @Test
    fun aCardPaymentIsChargedOnTheTerminalAndTheTourSavedAsPaid() {
        pay("Credit card")
        val (code, data) = sdkScreen()
        assertEquals(EZFactory.RESULT_CODE_APPROVED, code)
        val tph = data!!.getStringExtra(EZField.RESULT_EXTRA_TRANSACTION_TPH_TID)
        val acq = data.getStringExtra(EZField.RESULT_EXTRA_TRANSACTION_ACQ_TID)
        assertEquals(acq, PayhouseStandIn.transaction(tph).get("GatewaySydatraIdentifier").asString)

        val tourId = CCPayment.tripStop.tourId
        assertTrue(StandInDevice.pump { paymentOf(tourId) != null })
        val saved = paymentOf(tourId)!!.getAsJsonObject("CCTransaction")
        assertEquals(tph, saved.get("TransactionIdTPH").asString)
        assertEquals(acq, saved.get("TransactionIdACQ").asString)
    }
}

class PayhouseRefundJobTest : PayhouseCardJobs() {
    @Test
    fun aRefundOfTheCardPaymentIsSavedWithTheTour() {
        pay("Credit card")
        val charge = sdkScreen().second!!
        val tourId = CCPayment.tripStop.tourId
        StandInDevice.pump { paymentOf(tourId) != null }

        CCPayment(home, CCPayment.tripStop, CCPayment.payment).refund(
            charge.getStringExtra(EZField.RESULT_EXTRA_TRANSACTION_ACQ_TID)!!, charge.getStringExtra(EZField.RESULT_EXTRA_TRANSACTION_AMOUNT)!!
        )
        val (code, data) = sdkScreen()
        assertEquals(EZFactory.RESULT_CODE_APPROVED, code)
        assertEquals(EZField.TRANSACTION_TYPE_REFUND.toString(), data!!.getStringExtra(EZField.RESULT_EXTRA_TRANSACTION_TYPE))
        val refund = data.getStringExtra(EZField.RESULT_EXTRA_TRANSACTION_ACQ_TID)
        assertEquals(10, PayhouseStandIn.transaction(data.getStringExtra(EZField.RESULT_EXTRA_TRANSACTION_TPH_TID)).get("PaymentType").asInt)
        assertTrue(StandInDevice.pump { paymentOf(tourId)?.getAsJsonObject("CCTransaction")?.get("TransactionIdACQ")?.asString == refund })
    }
}

class PayhouseCardReadJobTest : PayhouseCardJobs() {
    @Test
    fun aTtCardReadOnTheTerminalPaysTheTour() {
        pay("TT card")
        val (code, data) = sdkScreen()
        assertEquals(EZFactory.RESULT_CODE_READ_CARD_SUCCESS, code)
        assertNotNull(data!!.getStringExtra(EZField.RESULT_EXTRA_CARD_TRACK2))
        val tourId = CCPayment.tripStop.tourId
        assertTrue(StandInDevice.pump { paymentOf(tourId) != null })
    }
}
