package com.belvito.christianiataxidriver.jobs

import android.app.AlertDialog
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.JobsHarness
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.StandInDevice
import com.belvito.christianiataxidriver.service.signalR.SignalRService
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.single_customer_dialog.SingleCustomerBookingOfferFragment
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Locale
import java.util.concurrent.TimeUnit

/*
 * Waiting (tools/pending): the tour jobs that do not pass yet, and where each stops (run 02:00 UTC):
 * - Run: started, reached, picked up, run to the drop (the distance shown passes the directions stand-in's route); the
 *   meter price does not yet pass start + km price within the wait (the trip timer now runs: CommonUtil.updateTime).
 * - Cash, Receipts: after the stop the payment screen (btnPayScanNow, payable amount) does not show.
 * Move a class back to src/test/kotlin/.../jobs/TourJobsTest.kt (the base class TourJobs is there) once it passes.
 */

class TourJobsRunTest : TourJobs() {
    @Test
    fun bookingTourIsReachedPickedUpRunToItsDropAndEndsWithItsMeterFare() {
        val tour = startBookingTour()
        view("btnReachPick")!!.performClick()
        pump { logs(tour).contains("reached") }
        pump { text("btnReachPick") == home.getString(R.string.customer_picked) }
        view("btnReachPick")!!.performClick()
        pump { logs(tour).contains("customerpicked") }

        // it drives from the pick-up to the drop; the route's distance comes from the directions stand-in
        val pick = LatLng(59.9110, 10.7500)
        val drop = LatLng(59.9260, 10.7240)
        gps(pick)
        gps(drop)
        val routeKm = greatCircleMeters(pick, drop).toLong() / 1000.0
        pump { text("tvDistanceSpot").toDouble() >= routeKm }
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        assertTrue("the meter shows ${text("tvPriceSpot")}", StandInDevice.pump(20000) { text("tvPriceSpot").toDouble() > 49 + 14 * routeKm })
        val meter = text("tvPriceSpot")

        view("btnStopTourSpot")!!.performClick()
        val payment = screen("btnPayScanNow")
        pump { logs(tour).contains("tripstop") }
        pump { payment.findViewById<TextView>(R.id.etPaybleCash).text.isNotEmpty() }
        assertEquals(meter.toDouble().toLong(), payment.findViewById<TextView>(R.id.etPaybleCash).text.toString().toDouble().toLong())
    }
}

class TourJobsCashTest : TourJobs() {
    @Test
    fun cashPaymentIsReceivedAndTheLastReceiptSent() {
        val tour = startBookingTour()
        payCash()
        assertEquals("Completed", tourRecord(tour)["Status"].asString)
        assertEquals(1L, dispatch.records("Payments").single()["PaymentTypeId"].asLong)

        openDrawerItem("drawer_last_receipt_layout")
        sendReceiptTo("41234567")
        pump { dispatch.records("Receipts").single()["SentTo"].asJsonArray.size() == 1 }
        assertEquals("+4741234567", dispatch.records("Receipts").single()["SentTo"].asJsonArray[0].asString)
    }
}

class TourJobsReceiptsTest : TourJobs() {
    @Test
    fun tourReceiptsAreListedAndOneSent() {
        startBookingTour()
        payCash()
        view("btnShiftReports")!!.performClick()
        pump { (view("shiftReportsRecycler") as? RecyclerView)?.childCount == 1 }
        all(view("shiftReportsRecycler")!!).filterIsInstance<TextView>().first { it.text.toString() == "Tours (1)" }.performClick()
        pump { (view("toursRecycler") as? RecyclerView)?.childCount == 1 }
        (view("toursRecycler") as RecyclerView).getChildAt(0).findViewById<View>(R.id.btn_sr_tours).performClick()
        pump { ShadowDialog.getLatestDialog()?.findViewById<Spinner>(R.id.spinnerListOfReceipts)?.adapter?.count == 1 }
        val receipt = dispatch.records("Receipts").single()
        assertEquals(receipt["ReceiptNo"].asString, ShadowDialog.getLatestDialog().findViewById<Spinner>(R.id.spinnerListOfReceipts).selectedItem)
        sendReceiptTo("41234567")
        pump { dispatch.records("Receipts").single()["SentTo"].asJsonArray.size() == 1 }
    }
}

