package com.lordevia

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.JobsHarness
import com.belvito.christianiataxidriver.StandInDevice
import com.belvito.christianiataxidriver.swipe_button.SwipeButton
import com.belvito.christianiataxidriver.tour.newTour.TourBuilder
import com.belvito.christianiataxidriver.tour.newTour.TourEnums
import com.belvito.christianiataxidriver.ui.payment.PaymentFragment
import com.belvito.christianiataxidriver.ui.payment.RvPaymentMethodListAdapter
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
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import io.mpos.mock.MockConfiguration
import io.mpos.mock.defaults.MockConfigurationProvider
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
        // a fixed-price street tour, started as the fare calculator starts one (a list to choose from, e.g. the seats, takes its first row), then stopped
        TourBuilder.init().setFixedPrice(249.0).presetSeatingCapacity(4)
            .start(TourEnums.TourPriceType.FIXED_PRICE, TourEnums.TourSourceType.STREET_PICK, TourEnums.TourCustomerType.SINGLE_CUSTOMER)
        check(StandInDevice.pump(30000) {
            StandInDevice.dialog()?.window?.decorView?.let { d ->
                (d.findViewById<View>(home.resources.getIdentifier("break_list", "id", home.packageName)) as? RecyclerView)?.getChildAt(0)?.let { row ->
                    row.performClick(); StandInDevice.pump(500) { false }
                    d.findViewById<View>(home.resources.getIdentifier("btnOk", "id", home.packageName))?.performClick()
                }
            }
            StandInDevice.view(home, "btnStopTourSpot")?.isShown == true
        }) { "the tour didn't start: " + StandInDevice.dialogText() }
        StandInDevice.pump(3000) { false }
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
        val names = (methods.adapter as RvPaymentMethodListAdapter).paymentMethods.map { it.name }
        assertTrue("$method among the payment methods $names", method in names)
        methods.scrollToPosition(names.indexOf(method))
        StandInDevice.pump(500) { false }
        methods.findViewHolderForAdapterPosition(names.indexOf(method))!!.itemView.performClick()
        StandInDevice.pump(500) { false }
        (StandInDevice.view(home, "btnPayScanNow") as SwipeButton).toggleState()
    }

    /** Runs the SDK screen the home screen has started to its end and hands its result back to the home screen. */
    protected fun sdkScreen(): Pair<Int, Intent?> {
        // the screens the home screen started before (it reopens itself) are passed over
        var sdk: ShadowActivity.IntentForResult? = null
        check(StandInDevice.pump {
            while (sdk == null) {
                val next = shadowOf(home).nextStartedActivityForResult ?: break
                if (next.intent.component?.className?.startsWith("com.lordevia.ezpossdk.") == true) sdk = next
            }
            sdk != null
        }) { "no SDK screen started: " + ShadowToast.getTextOfLatestToast() }
        val started = sdk!!
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(started.intent.component!!.className) as Class<out Activity>, started.intent).setup().get()
        StandInDevice.pump(30000) { screen.isFinishing }
        val result = shadowOf(screen).resultCode to shadowOf(screen).resultIntent
        shadowOf(home).receiveResult(started.intent, result.first, result.second)
        // HomeActivity handles the result once its internet check (a ping of the Google web stand-in's host) answers
        check(StandInDevice.pump { home.isActivityResultDefault() }) { "the app did not handle the SDK's result" }
        return result
    }

    protected fun paymentOf(tourId: Long): JsonObject? =
        JobsHarness.dispatch.records("Payments").lastOrNull { it.getAsJsonObject("TripCompleteModel")?.get("TourId")?.asLong == tourId }
}

class PayhouseCardReadJobTest : PayhouseCardJobs() {
    @Test
    fun aTtCardSwipedOnTheTerminalGoesToTheServerAndItsAnswerShows() {
        // the customer swipes the card on the (mock) terminal
        MockConfigurationProvider.getConfiguration().setPaymentAccessorySource(MockConfiguration.PaymentAccessorySource.MAGSTRIPE)
        pay("TT card")
        val (code, data) = sdkScreen()
        assertEquals(EZFactory.RESULT_CODE_READ_CARD_SUCCESS, code)
        assertNotNull(data!!.getStringExtra(EZField.RESULT_EXTRA_CARD_TRACK2))
        // the app sends the track 2 to the dispatch server, which doesn't know the mock terminal's test card
        assertTrue(StandInDevice.pump { StandInDevice.dialogText()?.contains("This card is not known.") == true })
    }
}

class PayhouseCardReadAbortedJobTest : PayhouseCardJobs() {
    @Test
    fun aCardReadAbortedOnTheTerminalLeavesTheTourUnpaid() {
        // the customer aborts on the (mock) terminal instead of swiping
        MockConfigurationProvider.getConfiguration().setPaymentAccessorySource(MockConfiguration.PaymentAccessorySource.MAGSTRIPE)
        MockConfigurationProvider.getConfiguration().setPaymentAccessoryBehavior(MockConfiguration.PaymentAccessoryBehavior.ABORT)
        pay("TT card")
        val (code, data) = sdkScreen()
        assertEquals(EZFactory.RESULT_CODE_READ_CARD_FAILED, code)
        assertEquals(null, data)
        assertTrue("the app reports the failed read", StandInDevice.pump {
            JobsHarness.dispatch.records("Analytics").any { it["EventName"]?.asString == "Terminal_Card_Read_Failed" }
        })
        assertTrue("the payment screen stays", PaymentFragment.paymentFragment?.isResumed == true)
        assertEquals(null, paymentOf(CCPayment.tripStop.tourId))
    }
}
