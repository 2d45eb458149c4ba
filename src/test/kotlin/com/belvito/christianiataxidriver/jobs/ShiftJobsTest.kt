/*
 * Runs shift-level jobs in one Robolectric class: each test starts the app itself through
 * startHome, which also waits until the SignalR hub is connected, and JobsHarness.stop runs after
 * each. Tests tap views found by name through StandInDevice, or start and pay tours directly
 * through BookingManager and PaymentManager in paidTour, then check the dispatch's records or the
 * screens. The helpers at the end walk view trees to collect text and to find a view by type and
 * test.
 */
package com.belvito.christianiataxidriver.jobs

import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.JobsHarness
import com.belvito.christianiataxidriver.StandInDevice
import com.belvito.christianiataxidriver.database.entities.room_entities.Payment
import com.belvito.christianiataxidriver.database.entities.room_entities.TripStop
import com.belvito.christianiataxidriver.managers.BookingManager
import com.belvito.christianiataxidriver.managers.IRestResponse
import com.belvito.christianiataxidriver.managers.PaymentManager
import com.belvito.christianiataxidriver.service.signalR.SignalRService
import com.belvito.christianiataxidriver.ui.dialogs.dateRangePicker.DateRangePickerFragment
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.torvidor.rangedatepicker.CalendarCellView
import com.torvidor.rangedatepicker.CalendarPickerView
import cz.msebera.android.httpclient.Header
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/** Chat, shift reports, earnings, location sync and the hub's answer, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
class ShiftJobsTest {
    private lateinit var home: HomeActivity
    private val dispatch get() = JobsHarness.dispatch
    /**
     * Read again on each access; the first Vehicles record is taken as this car's.
     */
    private val vehicleId get() = dispatch.records("Vehicles").first()["VehicleId"].asLong

    @After
    fun stop() = JobsHarness.stop()

    @Test
    fun chatShowsHistorySendsAndReceivesWithTheUnreadCount() {
        home = startHome()
        dispatch.sendMessageFromSupport(vehicleId, "Please call the office")
        // The unread badge shows once the support message arrives, and counts it as 1.
        assertTrue(StandInDevice.pump { text(home, "tvNewMsgCount").isShown })
        assertEquals("1", text(home, "tvNewMsgCount").text.toString())

        StandInDevice.view(home, "messagesScreenRedirection")!!.performClick()
        // Two items: the welcome message already in the history plus the one just sent by support.
        assertTrue(StandInDevice.pump { (StandInDevice.view(home, "chatList") as? RecyclerView)?.adapter?.itemCount == 2 })
        assertTrue(texts(StandInDevice.view(home, "chatList")!!).containsAll(listOf("Welcome on board. Road works in Storgata today.", "Please call the office")))
        // opened, the support's message is reported read
        assertTrue(StandInDevice.pump { dispatch.records("Messages").none { it["SenderType"].asLong == 1L && it["ReadDate"] == null } })

        val bar = StandInDevice.view(home, "messageSendView") as ViewGroup
        find<EditText>(bar).setText("On my way")
        // The send control is the first TextView in the bar whose text is Send.
        find<TextView>(bar) { it.text.toString() == "Send" }.performClick()
        // SenderType 2 marks the driver's own message.
        assertTrue(StandInDevice.pump { dispatch.records("Messages").any { it["MessageText"]?.asString == "On my way" && it["SenderType"].asLong == 2L } })
        assertTrue(texts(StandInDevice.view(home, "chatList")!!).contains("On my way"))
    }

    @Test
    fun shiftReportsShowTheShiftItsToursAndTheReceipt() {
        home = startHome()
        // The tour is paid through the managers before the report opens, so the shift already
        // holds it.
        val tourId = paidTour(250.0)
        // The shift's id comes from the driver kept in prefs, as the report shows it with a #
        // prefix.
        val shiftId = PrefsUtil.getDriverObject().shiftId

        StandInDevice.view(home, "btnShiftReports")!!.performClick()
        assertTrue(StandInDevice.pump { (StandInDevice.view(home, "shiftReportsRecycler") as? RecyclerView)?.childCount == 1 })
        val shift = StandInDevice.view(home, "shiftReportsRecycler") as RecyclerView
        assertTrue(texts(shift).containsAll(listOf("#$shiftId", "250.0 NOK", "Tours (1)")))
        // a range from tomorrow holds no shift; the dialog's own last week holds it again
        pickRange(from = SimpleDateFormat("dd.MM.yy").format(Date(System.currentTimeMillis() + 86400000)))
        // A from-date of tomorrow holds no shift, so the empty layout shows.
        assertTrue(StandInDevice.pump { StandInDevice.view(home, "sr_layout_empty")!!.isShown })
        assertEquals("the last week's shift is gone from the list", 0, shift.childCount)
        pickRange(from = null)
        // With the dialog's default range the shift comes back and the empty layout hides.
        assertTrue(StandInDevice.pump { !StandInDevice.view(home, "sr_layout_empty")!!.isShown })

        find<TextView>(shift) { it.text.toString() == "Tours (1)" }.performClick()
        assertTrue(StandInDevice.pump { (StandInDevice.view(home, "toursRecycler") as? RecyclerView)?.childCount == 1 })
        val tours = StandInDevice.view(home, "toursRecycler") as RecyclerView
        // The inner spaces of the tour row's text are kept; texts trims only its ends.
        assertTrue(texts(tours).containsAll(listOf("#$tourId", "Cash      250.0 NOK")))

        tours.getChildAt(0).performClick()
        assertTrue(StandInDevice.pump { StandInDevice.view(home, "webview_shift_report") != null })
        assertEquals("Tour-$tourId", text(home, "tv_sr_detail_sid").text.toString())
        val url = shadowOf(StandInDevice.view(home, "webview_shift_report") as WebView).lastLoadedUrl
        // The report's URL is loaded from the test JVM and must hold the tour id in a table cell.
        assertTrue(URL(url).readText().contains("<td>$tourId</td>"))
    }

    @Test
    fun earningsForADateRange() {
        home = startHome()
        paidTour(180.0)
        // the driver swipes the menu open
        (StandInDevice.view(home, "drawer_layout") as DrawerLayout).openDrawer(GravityCompat.START, false)
        StandInDevice.view(home, "drawer_my_earnings_layout")!!.performClick()
        assertTrue(StandInDevice.pump { StandInDevice.view(home, "svMyEarnings")?.isShown == true })
        // Only the one tour paid above counts, 180.0 shown with two decimals.
        assertEquals("1", text(home, "tvCompletedTours").text.toString())
        assertEquals("180.00", text(home, "tvIncome").text.toString())

        // the driver picks yesterday alone in the range picker: nothing was earned then
        text(home, "tvDateRange").performClick()
        // The condition never holds, so the wait gives the picker a full second to open.
        StandInDevice.pump(1000) { false }
        // single() throws unless exactly one range picker is attached.
        val picker = home.supportFragmentManager.fragments.filterIsInstance<DateRangePickerFragment>().single().requireView()
        val yesterday = Date(System.currentTimeMillis() - 86400000)
        val calendar = picker.findViewById<CalendarPickerView>(home.resources.getIdentifier("calendar_view", "id", home.packageName))
        // it opens on next year's month: the driver scrolls back to yesterday's and taps its day
        calendar.scrollToDate(yesterday)
        StandInDevice.pump(500) { false }
        // A month is the ViewGroup whose first child is a TextView with the month title in MMMM
        // yyyy form, in the default locale.
        val month = all(calendar).filterIsInstance<ViewGroup>().first { (it.getChildAt(0) as? TextView)?.text == SimpleDateFormat("MMMM yyyy").format(yesterday) }
        // isCurrentMonth skips cells of the neighbouring months that share the day number.
        find<CalendarCellView>(month) { it.isCurrentMonth && it.dayOfMonthTextView.text == SimpleDateFormat("d").format(yesterday) }.performClick()
        picker.findViewById<View>(home.resources.getIdentifier("tvOkay", "id", home.packageName)).performClick()
        // Yesterday alone holds no completed tour, so the count falls to 0.
        assertTrue(StandInDevice.pump { text(home, "tvCompletedTours").text.toString() == "0" })
        val day = SimpleDateFormat("dd/MM/yyyy").format(yesterday)
        // From and to are the same day, in dd/MM/yyyy form.
        assertEquals("$day - $day", text(home, "tvDateRange").text.toString())
        assertEquals("0.00", text(home, "tvIncome").text.toString())
    }

    @Test
    fun locationReachesTheHubAndItsAnswerSetsTheZone() {
        home = startHome()
        val gps = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
        // the taxi drives to Majorstuen (zone 2), its GPS giving a fix every 5 s
        var nextFix = 0L
        // Up to 40 s; inside the condition a new fix is given at most every 5 s of wall time, each
        // after 5 s of looper time.
        assertTrue(StandInDevice.pump(40000) {
            if (System.currentTimeMillis() > nextFix) {
                nextFix = System.currentTimeMillis() + 5000
                ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
                gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                    latitude = 59.9297; longitude = 10.7166; accuracy = 5f; speed = 8f
                    time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                })
            }
            // Ends when the dispatch's vehicle record holds the sent latitude, compared exactly.
            dispatch.records("Vehicles").first()["Lat"].asDouble == 59.9297
        })
        // The hub's answer to the update sets the driver's zone to 2.
        assertTrue(StandInDevice.pump { PrefsUtil.getDriverObject().zoneId == 2 })
    }

    // region steps

    private fun startHome(): HomeActivity {
        val home = JobsHarness.start()
        // Waits until the hub is connected, so pushes from the dispatch reach the app.
        assertTrue(StandInDevice.pump { SignalRService.instance?.isConnected() == true })
        return home
    }

    /** A tour started and paid in cash through the app's own managers; returns its id. */
    private fun paidTour(fare: Double): Long {
        // Stays 0 until the start call answers; the wait below relies on that.
        var tourId = 0L
        // The answer's body is read as the tour id; a body that is not a number throws in toLong.
        BookingManager().startTrip(hashMapOf<String, Any>("PickAddress" to "Storgata 1, Oslo"), response { tourId = it.toLong() })
        assertTrue(StandInDevice.pump { tourId > 0 })
        var paid = false
        val payment = Payment().apply {
            // Payment type 1 is cash, as the doc comment says; the same 4.2 km is set on the
            // payment and on its stop.
            setPaymentTypeId(1); isLastReceipt = true; tripEndKM = 4.2
            tripStop = TripStop().apply { setTourId(tourId); tripAmount = fare; tripEndKM = 4.2 }
        }
        PaymentManager().updateTripPayment(payment, response { paid = true })
        // paid turns true only in onSuccess, since onFailure throws.
        assertTrue(StandInDevice.pump { paid })
        return tourId
    }

    /** The shift reports' range dialog, its from-date set as its date picker sets it (null: as the dialog opens), then OK. */
    private fun pickRange(from: String?) {
        // The condition never holds; the pause keeps the tap apart from the one before it.
        StandInDevice.pump(600) { false }
        text(home, "sr_from_to").performClick()
        assertTrue(StandInDevice.pump { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        // With null the from-date stays as the dialog opened it.
        from?.let { dialog.findViewById<TextView>(home.resources.getIdentifier("tv_fromDate", "id", home.packageName)).text = it }
        StandInDevice.pump(600) { false }
        dialog.findViewById<View>(home.resources.getIdentifier("btnGetShifts", "id", home.packageName)).performClick()
    }

    private fun response(done: (String) -> Unit) = object : IRestResponse() {
        // A null body becomes an empty string.
        override fun onSuccess(statusCode: Int, headers: Array<Header>?, body: ByteArray?) = done(String(body ?: ByteArray(0)))
        // Any failure answer fails the test with its status and body.
        override fun onFailure(statusCode: Int, headers: Array<Header>?, body: ByteArray?, error: Throwable?) =
            throw AssertionError("the stand-in answered $statusCode: ${body?.let { String(it) }}", error)
    }

    private fun text(activity: Activity, name: String) = StandInDevice.view(activity, name) as TextView

    private fun texts(v: View): List<String> = when {
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        // Unlike the other test files' texts, each string is trimmed at its ends.
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString().trim())
        else -> emptyList()
    }

    /**
     * Pre-order: the view itself first, then each child's subtree in order.
     */
    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /**
     * first throws NoSuchElementException when no view of type T passes the test.
     */
    private inline fun <reified T : View> find(root: View, test: (T) -> Boolean = { true }): T = all(root).filterIsInstance<T>().first { test(it) }

    // endregion
}
