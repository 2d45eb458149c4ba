package com.belvito.christianiataxidriver.jobs

import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Intent
import android.graphics.Rect
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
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
import com.belvito.christianiataxidriver.database.daos.custom_daos.CCalculateFareDao
import com.belvito.christianiataxidriver.database.daos.custom_daos.CTripDao
import com.belvito.christianiataxidriver.models.MeterModel
import com.belvito.christianiataxidriver.receiver.MeterReceiver
import com.belvito.christianiataxidriver.swipe_button.SwipeButton
import com.belvito.christianiataxidriver.taximeter.DataSubscriber
import com.belvito.christianiataxidriver.taximeter.enums.TaxiMeterStatusEnum
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.single_customer_dialog.SingleCustomerBookingOfferFragment
import com.belvito.christianiataxidriver.util.MultiPlacesUtil
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonArray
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothSocket
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import standin.taximeter.TaxiMeterStandIn
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The tour jobs from the app's start against the dispatch stand-in and the Google web stand-in (places, directions),
 * a class each (the app's statics belong to one process). The steps a driver takes are here; the jobs that do not pass
 * yet wait in tools/pending (TourJobsPendingTest.kt) with where each stops.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
abstract class TourJobs {
    protected lateinit var home: HomeActivity
    protected val dispatch get() = JobsHarness.dispatch

    /** This job's changes to the stand-in's data (the shipped file stays as the other jobs have it). */
    protected open fun data(data: JsonObject) {}

    @Before
    fun start() {
        useDispatchData { data(it) }
        home = JobsHarness.start()
    }

    @After
    fun stop() {
        JobsHarness.stop()
    }

    // region steps

    /** Time passes, the GPS gives a fix there (as the location service reads it), and the app handles it. */
    protected fun gps(at: LatLng) {
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS)
        val locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = at.latitude; longitude = at.longitude; accuracy = 5f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        StandInDevice.pump(1500) { false }
    }

    /** The dispatch offers its pending booking at the next location update; the driver accepts it and the tour starts. */
    protected fun startBookingTour(): Long {
        acceptOffer()
        pump { dispatch.records("Tours").isNotEmpty() && view("btnStopTourSpot")?.isShown == true }
        return dispatch.records("Tours").single()["Id"].asLong
    }

    /** The dispatch offers its pending booking at the next location update; the driver accepts it. */
    protected fun acceptOffer() {
        val vehicle = dispatch.records("Vehicles").first()
        var offer: SingleCustomerBookingOfferFragment? = null
        for (attempt in 1..3) {
            gps(LatLng(vehicle["Lat"].asDouble, vehicle["Lng"].asDouble))
            if (StandInDevice.pump(10000) { offer = home.supportFragmentManager.fragments.filterIsInstance<SingleCustomerBookingOfferFragment>().firstOrNull { it.view != null }; offer != null }) break
        }
        offer!!.requireView().findViewById<View>(R.id.btn_accept).performClick()
    }

    /** The straight line's length, as the Google web stand-in measures a route's leg. */
    protected fun greatCircleMeters(a: LatLng, b: LatLng): Double {
        val h = Math.sin(Math.toRadians(b.latitude - a.latitude) / 2).let { it * it } +
            Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(Math.toRadians(b.longitude - a.longitude) / 2).let { it * it }
        return 2 * 6371008.8 * Math.asin(Math.min(1.0, Math.sqrt(h)))
    }

    /** Stops the tour and pays its meter fare in cash on the payment screen. */
    protected fun payCash() {
        view("btnStopTourSpot")!!.performClick()
        payInCash(screen("rvPaymentMethods"))
    }

    /** Pays the tour's fare in cash on its payment screen. */
    protected fun payInCash(payment: View) {
        swipe(pickCash(payment).findViewById(R.id.btnPayScanNow))
        pump { dispatch.records("Payments").isNotEmpty() }
    }

    /** Stops the tour and picks cash on the payment screen; returns the screen once it shows the amount. */
    protected fun chooseCash(): View {
        view("btnStopTourSpot")!!.performClick()
        return pickCash(screen("rvPaymentMethods"))
    }

    /** Picks cash on the payment screen: a booking with no preferred payment method shows the amount and the pay button once the driver picks one. */
    protected fun pickCash(payment: View): View {
        val methods = payment.findViewById<RecyclerView>(R.id.rvPaymentMethods)
        pump { (0 until methods.childCount).any { texts(methods.getChildAt(it)).contains("Cash") } }
        (0 until methods.childCount).map { methods.getChildAt(it) }.first { texts(it).contains("Cash") }.performClick()
        pump { payment.findViewById<TextView>(R.id.etPaybleCash).text.isNotEmpty() }
        return payment
    }

    /** Once the tour completed and the main menu came back: shift reports, the shift's tours, the tour's receipts. */
    protected fun openTourReceipts() {
        pump { view("btnShiftReports")?.isShown == true }
        view("btnShiftReports")!!.performClick()
        val tours = { view("shiftReportsRecycler")?.let { all(it) }?.filterIsInstance<TextView>()?.firstOrNull { it.text.toString() == "Tours (1)" } }
        assertTrue("the shift report shows ${view("shiftReportsRecycler")?.let { texts(it) }}", StandInDevice.pump(20000) { tours() != null })
        tours()!!.performClick()
        pump { (view("toursRecycler") as? RecyclerView)?.childCount == 1 }
        (view("toursRecycler") as RecyclerView).getChildAt(0).findViewById<View>(R.id.btn_sr_tours).performClick()
        pump { ShadowDialog.getLatestDialog()?.findViewById<Spinner>(R.id.spinnerListOfReceipts)?.adapter?.count == 1 }
    }

    /** Picks the way point's address through the Places stand-in: typed, suggested, its place looked up. */
    protected fun pickAddress(points: RecyclerView, position: Int, typed: String) {
        points.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.etWayPointAddress).performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        find(picker.window!!.decorView, EditText::class.java)!!.setText(typed)
        val suggestions = find(picker.window!!.decorView, ListView::class.java)!!
        pump { suggestions.adapter.count > 0 }
        suggestions.performItemClick(suggestions, 0, 0)
        pump { points.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.etWayPointAddress).text.toString() == typed }
    }

    protected fun sendReceiptTo(phone: String) {
        pump { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_send_receipt)?.isShown == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etPhoneNumber).setText(phone)
        // typing takes the driver a moment (the app drops a tap within 500 ms of the last one)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        dialog.findViewById<View>(R.id.btn_send_receipt).performClick()
    }

    protected fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    protected fun tourRecord(id: Long): JsonObject = dispatch.records("Tours").first { it["Id"].asLong == id }

    protected fun logs(id: Long) = tourRecord(id)["Logs"].asJsonArray.map { it.asJsonObject["Type"].asString.lowercase(Locale.ROOT) }

    protected fun subMenu(item: String) {
        view("menuChild")!!.performClick()
        pump { view(item)?.isShown == true }
        view(item)!!.performClick()
    }

    /** The driver swipes the menu open (the drawer binds its items as it opens) and taps an item. */
    protected fun openDrawerItem(item: String) {
        (view("drawer_layout") as DrawerLayout).openDrawer(GravityCompat.START, false)
        view(item)!!.performClick()
    }

    /** Drags the swipe button's knob from its left end to its right end. */
    protected fun swipe(button: View) {
        pump { button.isShown && button.width > 0 }
        fun touch(action: Int, x: Float) = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, button.height / 2f, 0)
            .also { button.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 2f)
        touch(MotionEvent.ACTION_MOVE, button.width - 2f)
        touch(MotionEvent.ACTION_UP, button.width - 2f)
        StandInDevice.pump(300) { false }
    }

    /** The right-hand screen that holds a view of this name, once it shows. */
    protected fun screen(name: String): View {
        val id = home.resources.getIdentifier(name, "id", home.packageName)
        var found: Fragment? = null
        pump { found = home.supportFragmentManager.fragments.firstOrNull { it.view?.findViewById<View>(id)?.isShown == true }; found != null }
        return found!!.requireView()
    }

    protected fun view(name: String): View? = StandInDevice.view(home, name)

    protected fun text(name: String): String = (view(name) as? TextView)?.text?.toString() ?: ""

    protected fun pump(done: () -> Boolean) = StandInDevice.await(home, done)

    protected fun texts(v: View): List<String> = when {
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString())
        else -> emptyList()
    }

    protected fun <T : View> find(v: View, type: Class<T>): T? = when {
        type.isInstance(v) -> type.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), type) }
        else -> null
    }

    // endregion
}

class TourJobsTrackLinkTest : TourJobs() {
    @Test
    fun trackingLinkIsShared() {
        val tour = startBookingTour()
        subMenu("send_track_link")
        pump { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnOK)?.isShown == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etPhoneNumber).setText("41234567")
        dialog.findViewById<View>(R.id.btnOK).performClick()
        pump { tourRecord(tour).has("SharedWith") }
        assertEquals("+4741234567", tourRecord(tour)["SharedWith"].asJsonArray[0].asString)
    }
}

class TourJobsWastedTest : TourJobs() {
    @Test
    fun wastedTourEndsWithItsReason() {
        val tour = startBookingTour()
        subMenu("tv_wasted_tour")
        val payment = screen("rvWastedTripReasons")
        val reasons = payment.findViewById<RecyclerView>(R.id.rvWastedTripReasons)
        pump { (0 until reasons.childCount).any { texts(reasons.getChildAt(it)).contains("Customer cancelled") } }
        val row = (0 until reasons.childCount).map { reasons.getChildAt(it) }.first { texts(it).contains("Customer cancelled") }
        row.performClick()
        swipe(payment.findViewById(R.id.btnFinishWastedTrip))
        pump { tourRecord(tour)["Status"].asString == "Wasted" }
        assertEquals(2L, tourRecord(tour)["WastedTripReasonId"].asLong)
        pump { view("btnStopTourSpot")?.isShown != true }
    }
}

class TourJobsExtrasTest : TourJobs() {
    @Test
    fun extrasAreAddedToTheFare() {
        val tour = startBookingTour()
        // extras are offered once the customer is in the car
        view("btnReachPick")!!.performClick()
        pump { text("btnReachPick") == home.getString(R.string.customer_picked) }
        view("btnReachPick")!!.performClick()
        pump { logs(tour).contains("customerpicked") }
        // the app has taken the pick-up in once its button goes
        pump { view("btnReachPick")?.isShown != true }
        subMenu("tv_extras")
        val extras = screen("spinnerExtraType")
        val types = extras.findViewById<Spinner>(R.id.spinnerExtraType)
        val luggage = (0 until types.adapter.count).first { texts(types.adapter.getDropDownView(it, null, types)).any { t -> t.startsWith("Luggage") } }
        types.setSelection(luggage)
        pump { extras.findViewById<TextView>(R.id.tvTotalExtrasVal).text.startsWith("20") }
        extras.findViewById<View>(R.id.btnSendExtras).performClick()
        // the meter shows its fare without extras plus the luggage
        val fare = { (PrefsUtil.getPrefTourInfo()!!.METER_PRICE_WITH_OUT_EXTRAS!! + 20).toLong().toString() }
        assertTrue("the meter shows ${text("tvPriceSpot")}, not ${fare()}", StandInDevice.pump(20000) { text("tvPriceSpot") == fare() })
    }
}

class TourJobsRunTest : TourJobs() {
    @Test
    fun bookingTourIsReachedPickedUpRunToItsDropAndEndsWithItsMeterFare() {
        val tour = startBookingTour()
        view("btnReachPick")!!.performClick()
        pump { logs(tour).contains("reached") }
        pump { text("btnReachPick") == home.getString(R.string.customer_picked) }
        view("btnReachPick")!!.performClick()
        pump { logs(tour).contains("customerpicked") }

        // it drives from the pick-up to the drop (the app takes a fix at most every 3 seconds); the route's distance
        // comes from the directions stand-in
        val pick = LatLng(59.9110, 10.7500)
        val drop = LatLng(59.9260, 10.7240)
        gps(pick)
        StandInDevice.pump(3000) { false }
        gps(drop)
        val routeKm = greatCircleMeters(pick, drop).toLong() / 1000.0
        pump { text("tvDistanceSpot").toDouble() >= routeKm }
        // a minute of the timer's ticks at once (their coroutines overlap)
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        // the trip timer prices it as it ticks: start price + km price + time price
        assertTrue("the meter shows ${text("tvPriceSpot")}", StandInDevice.pump(20000) { text("tvPriceSpot").toDouble() > 49 + 14 * routeKm })
        val fare = maxOf(text("tvPriceSpot").toLong(), text("tvMinPriceSpot").toLong())

        payCash()
        assertTrue(logs(tour).contains("tripstop"))
        assertEquals("Completed", tourRecord(tour)["Status"].asString)
        assertEquals(fare.toDouble(), tourRecord(tour)["Fare"].asDouble, 1.0)
    }
}

/**
 * The device's geocoder (Robolectric's has no addresses): it names a place by its "lat,lng", as the Google web stand-in
 * names its places. The fare calculator takes the pick-up's address from it.
 */
@Implements(Geocoder::class)
class StandInGeocoder {
    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.getDefault()).apply { featureName = "$latitude,$longitude"; countryName = "Norway" }).take(maxResults)
}

@Config(shadows = [StandInGeocoder::class])
class TourJobsFareEstimateTest : TourJobs() {
    @Test
    fun fareEstimateStartsAStreetPickTour() {
        openDrawerItem("drawer_fare_calculator_layout")
        val calculator = screen("btnCalculateFare")
        val points = calculator.findViewById<RecyclerView>(R.id.wayPointsList)
        pump { points.findViewHolderForAdapterPosition(1) != null }
        val drop = "59.94,10.7"
        pickAddress(points, 1, drop)

        calculator.findViewById<View>(R.id.btnCalculateFare).performClick()
        pump { calculator.findViewById<TextView>(R.id.tv_fare_calculator).text.isNotEmpty() }
        // the stand-in's estimate in whole kroner: start 49 + 14/km + 8/min at 30 km/h over the straight line, at least 120
        val km = greatCircleMeters(LatLng(59.9111, 10.7528), LatLng(59.94, 10.7)) / 1000
        val fare = maxOf(120.0, 49 + 14 * km + 8 * km / 30 * 60)
        assertEquals("${Math.round(fare)} NOK", calculator.findViewById<TextView>(R.id.tv_fare_calculator).text.toString())

        calculator.findViewById<View>(R.id.btn_start_tour_calculation).performClick()
        pump { dispatch.records("Tours").isNotEmpty() }
        val tour = dispatch.records("Tours").single()
        assertEquals(drop, tour["DropAddress"].asString)
        assertEquals(Math.round(fare).toDouble(), tour["OverriddenPrice"].asDouble, 0.0)
        pump { text("tvTourIdMeterScreen") == tour["Id"].asString }

        // it drives past the drop and on: the estimate that navigation reads again at each fix keeps the drop reached
        gps(LatLng(59.94, 10.7))
        gps(LatLng(59.95, 10.7))
        pump { CCalculateFareDao.getLastCalculateFareResponseObjectByTourId(tour["Id"].asLong)?.tripPoints?.last()?.isIsReached == true }
    }
}

/** The dispatch's pending booking at a fixed price of 480; the driver may give up to 10 % off. */
private fun bookingAtFixedPrice(data: JsonObject) {
    data.getAsJsonArray("Bookings")[0].asJsonObject.apply { addProperty("IsFixedPrice", true); addProperty("FixedPrice", 480.0) }
    data.getAsJsonObject("Config").addProperty("MaxDiscountByDriver", 10)
}

/** The booking's pick-up and drop are the tour's way points; a stop added on the way is priced and the meter goes on with it. */
class TourJobsStopTest : TourJobs() {
    override fun data(data: JsonObject) = bookingAtFixedPrice(data)

    @Test
    fun stopAddedOnABookingTourIsPricedAndTheMeterGoesOnWithIt() {
        val tour = startBookingTour()
        val wayPoints = view("rvListOfWayPoints") as RecyclerView
        pump { texts(wayPoints) == listOf("Karl Johans gate 1, Oslo", "Bogstadveien 30, Oslo") }
        pump { text("tvPriceSpot") == "480" }
        view("btnAddEditWayPoint")!!.performClick()
        val calculator = screen("btnCalculateFare")
        val points = calculator.findViewById<RecyclerView>(R.id.wayPointsList)
        pump { texts(points) == texts(wayPoints) }
        // a tap within 500 ms of the last one is dropped; the list scrolls along to the new row
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        calculator.findViewById<View>(R.id.btnAddWayPoint).performClick()
        StandInDevice.pump(500) { false }
        points.scrollToPosition(2)
        pump { points.findViewHolderForAdapterPosition(2) != null }
        val stop = "59.94,10.7"
        pickAddress(points, 2, stop)

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        calculator.findViewById<View>(R.id.btnCalculateFare).performClick()
        pump { calculator.findViewById<TextView>(R.id.tv_fare_calculator).text.isNotEmpty() }
        // the stand-in's estimate from the pick-up by the drop to the stop: start 49 + 14/km + 8/min at 30 km/h
        val km = (greatCircleMeters(LatLng(59.9110, 10.7500), LatLng(59.9260, 10.7240)) + greatCircleMeters(LatLng(59.9260, 10.7240), LatLng(59.94, 10.7))) / 1000
        val fare = Math.round(maxOf(120.0, 49 + 14 * km + 8 * km / 30 * 60))
        assertEquals("$fare NOK", calculator.findViewById<TextView>(R.id.tv_fare_calculator).text.toString())

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        calculator.findViewById<View>(R.id.btn_start_tour_calculation).performClick()
        pump { tourRecord(tour).has("FareEstimateId") && tourRecord(tour)["FareEstimateId"].asLong > 0 }
        assertEquals(fare.toDouble(), tourRecord(tour)["OverriddenPrice"].asDouble, 0.0)
        // the fixed price goes on with the stop's price
        pump { text("tvPriceSpot") == (480 + fare).toString() }
        // and the tour panel lists the stop after the drop
        pump { texts(wayPoints) == listOf("Karl Johans gate 1, Oslo", "Bogstadveien 30, Oslo", stop) }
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
        openTourReceipts()
        val receipt = dispatch.records("Receipts").single()
        assertEquals(receipt["ReceiptNo"].asString, ShadowDialog.getLatestDialog().findViewById<Spinner>(R.id.spinnerListOfReceipts).selectedItem)
        sendReceiptTo("41234567")
        pump { dispatch.records("Receipts").single()["SentTo"].asJsonArray.size() == 1 }
    }
}

/**
 * In-app navigation: a running booking tour draws its route (the tenant draws it once at each step)
 * through the directions stand-in and offers navigation to where it goes; while the navigation app covers the app, the
 * floating meter shows the running price; back in the app, the home screen shows again.
 */
class TourJobsNavigationTest : TourJobs() {
    override fun data(data: JsonObject) { data.getAsJsonObject("Config").addProperty("GooglePathDraw", 1) }

    /** The drawn route ends there and the navigation button shows. */
    private fun routeTo(lat: Double, lng: Double) = view("ivNavigator")?.isShown == true &&
        MultiPlacesUtil.blackPolyline?.points?.lastOrNull()?.let { Math.abs(it.latitude - lat) < 1e-5 && Math.abs(it.longitude - lng) < 1e-5 } == true

    @Test
    fun runningTourShowsItsRouteAndNavigationAndInTheBackgroundTheFloatingMeter() {
        val tour = startBookingTour()
        val customer = dispatch.records("Bookings").first { it["BookingId"].asLong == 5001L }["CustomerDetails"].asJsonArray[0].asJsonObject
        pump { routeTo(customer["PickUpLat"].asDouble, customer["PickUpLng"].asDouble) }
        view("btnReachPick")!!.performClick()
        pump { text("btnReachPick") == home.getString(R.string.customer_picked) }
        view("btnReachPick")!!.performClick()
        pump { logs(tour).contains("customerpicked") }
        pump { routeTo(customer["DropOffLat"].asDouble, customer["DropOffLng"].asDouble) }

        view("ivNavigator")!!.performClick()
        val drop = "destination=${customer["DropOffLat"].asDouble},${customer["DropOffLng"].asDouble}"
        pump { generateSequence { shadowOf(home).nextStartedActivity }.any { it.action == Intent.ACTION_VIEW && it.dataString!!.contains(drop) } }
        // the navigation app covers the app
        JobsHarness.controllerOf(home).pause().stop()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(home.getSystemService(WindowManager::class.java))
        val meterPrice = { windows.views.firstNotNullOfOrNull { it.findViewById<TextView>(R.id.tv_price) }?.text?.toString() }
        assertTrue("the floating meter shows ${meterPrice()}", StandInDevice.pump(20000) {
            meterPrice() == String.format("%.2f", PrefsUtil.getPrefTourInfo()!!.METER_PRICE)
        })
        // back to the app: the home screen shows again, its map fragment calling back only while its view exists
        JobsHarness.controllerOf(home).start().resume()
        pump { view("btnStopTourSpot")?.isShown == true }
        StandInDevice.pump(3000) { false }
    }
}

/**
 * Fixed price: a booking at a fixed price is paid at it, less a discount (one past the driver's limit is refused)
 * and with a tip; cash chosen, the screen shows cash's controls alone, its method list and pay button within the window.
 */
class TourJobsFixedPriceTest : TourJobs() {
    override fun data(data: JsonObject) = bookingAtFixedPrice(data)

    @Test
    fun fixedPriceBookingIsPaidAtItsPriceLessADiscountWithATip() {
        val tour = startBookingTour()
        pump { text("tvPriceSpot") == "480" }
        val payment = chooseCash()
        val payable = payment.findViewById<TextView>(R.id.etPaybleCash)
        assertEquals("480", payable.text.toString())
        assertEquals(listOf(R.id.btnPayScanNow), all(payment).filter { it is SwipeButton && it.isShown }.map { it.id })

        payment.findViewById<View>(R.id.switchAdvance).performClick()
        payment.findViewById<EditText>(R.id.etDiscount).setText("100")
        pump { StandInDevice.dialogText()?.contains("may not exceed the percentage") == true }
        StandInDevice.dialog()!!.dismiss()
        assertEquals("480", payable.text.toString())
        payment.findViewById<EditText>(R.id.etDiscount).setText("30")
        pump { payable.text.toString() == "450" }
        payment.findViewById<EditText>(R.id.etTipAmount).setText("25")
        pump { payable.text.toString() == "475" }
        val outside = listOf(R.id.rvPaymentMethods, R.id.btnPayScanNow).map { payment.findViewById<View>(it) }
            .filter { v -> Rect().let { !v.getGlobalVisibleRect(it) || it.height() < v.height } }
        assertEquals("within the window", emptyList<View>(), outside)
        swipe(payment.findViewById(R.id.btnPayScanNow))
        pump { dispatch.records("Payments").isNotEmpty() }
        val paid = dispatch.records("Payments").single()
        assertEquals(listOf(450.0, 30.0, 25.0), listOf(paid["TripAmount"].asDouble, paid["TripDiscount"].asDouble, paid["TipAmount"].asDouble))
        assertEquals("Completed", tourRecord(tour)["Status"].asString)
    }
}

/** Split payment: a tour of 480 is paid 300 in cash, then the 180 left; the dispatch keeps the tour's whole fare. */
class TourJobsSplitPaymentTest : TourJobs() {
    override fun data(data: JsonObject) = bookingAtFixedPrice(data)

    @Test
    fun tourIsPaidInTwoParts() {
        val tour = startBookingTour()
        pump { text("tvPriceSpot") == "480" }
        val payment = chooseCash()
        payment.findViewById<EditText>(R.id.etPaybleCash).setText("300")
        swipe(payment.findViewById(R.id.btnPayScanNow))
        pump { dispatch.records("Payments").size == 1 }
        // the screen goes on with what is left
        pump { payment.findViewById<TextView>(R.id.etPaybleCash).text.toString() == "180" }
        payInCash(payment)
        pump { tourRecord(tour)["Status"].asString == "Completed" }
        assertEquals(listOf(480.0, 480.0), listOf(tourRecord(tour)["Fare"].asDouble, tourRecord(tour)["Paid"].asDouble))
    }
}

/** Offline: a tour ended offline is paid in cash and kept; back online it is sent once and completes its tour at the dispatch. */
class TourJobsOfflineTest : TourJobs() {
    @Test
    fun offlinePaymentIsSentOnceBackOnline() {
        val tour = startBookingTour()
        val connectivity = home.getSystemService(ConnectivityManager::class.java)
        @Suppress("DEPRECATION") val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        home.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val payment = chooseCash()
        val methods = payment.findViewById<RecyclerView>(R.id.rvPaymentMethods)
        assertEquals(listOf("Cash", "Wasted trip"), (0 until methods.childCount).flatMap { texts(methods.getChildAt(it)) })
        swipe(payment.findViewById(R.id.btnPayScanNow))
        pump { CTripDao.allTours.singleOrNull()?.isComplete == true }
        assertEquals(emptyList<JsonObject>(), dispatch.records("Payments"))

        shadowOf(connectivity).setActiveNetworkInfo(network)
        home.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        pump { CTripDao.allTours.single()!!.isUpdateOnServer }
        assertEquals("Completed", tourRecord(tour)["Status"].asString)
        assertEquals(1L, dispatch.records("Payments").single()["PaymentTypeId"].asLong)
        assertEquals(listOf("offline"), logs(tour).filter { it == "offline" })
        assertEquals(listOf(tour), dispatch.records("Tours").map { it["Id"].asLong })
    }
}

/** Offline with extras: a tour with a luggage extra, ended offline and paid in two parts, carries the extra once. */
class TourJobsOfflineExtrasTest : TourJobs() {
    @Test
    fun extrasArePaidOnceWhenATourEndedOfflineIsPaidInParts() {
        val tour = startBookingTour()
        view("btnReachPick")!!.performClick()
        pump { text("btnReachPick") == home.getString(R.string.customer_picked) }
        view("btnReachPick")!!.performClick()
        pump { view("btnReachPick")?.isShown != true }
        subMenu("tv_extras")
        val extras = screen("spinnerExtraType")
        val types = extras.findViewById<Spinner>(R.id.spinnerExtraType)
        types.setSelection((0 until types.adapter.count).first { texts(types.adapter.getDropDownView(it, null, types)).any { t -> t.startsWith("Luggage") } })
        pump { extras.findViewById<TextView>(R.id.tvTotalExtrasVal).text.startsWith("20") }
        extras.findViewById<View>(R.id.btnSendExtras).performClick()
        pump { text("tvPriceSpot").isNotEmpty() && view("btnStopTourSpot")?.isShown == true }

        val connectivity = home.getSystemService(ConnectivityManager::class.java)
        @Suppress("DEPRECATION") val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        home.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val payment = chooseCash()
        val payable = payment.findViewById<EditText>(R.id.etPaybleCash)
        val whole = payable.text.toString().toDouble()
        payable.setText("30")
        swipe(payment.findViewById(R.id.btnPayScanNow))
        pump { payable.text.toString().toDouble() == whole - 30 }
        swipe(pickCash(payment).findViewById(R.id.btnPayScanNow))
        pump { CTripDao.allTours.singleOrNull()?.isComplete == true }

        shadowOf(connectivity).setActiveNetworkInfo(network)
        home.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        pump { dispatch.records("Payments").size == 2 }
        val paid = dispatch.records("Payments").map { it["TourExtras"]?.takeIf { e -> e.isJsonArray }?.asJsonArray?.size() ?: 0 }
        assertEquals("the luggage extra among the payments of tour $tour sent back online", 1, paid.sum())
    }
}

/**
 * The Bluetooth link to the meter: Robolectric's socket, whose ends are the stand-in meter's (Robolectric's own pipes
 * refuse the device's writes once a thread that read from them has ended, as the printer's reader thread does).
 */
@Implements(BluetoothSocket::class)
class MeterSocket : ShadowBluetoothSocket() {
    @Implementation
    override fun getInputStream(): InputStream = meter.toApp

    @Implementation
    override fun getOutputStream(): OutputStream = meter.fromApp

    companion object {
        /** A tariff of its own (not the dispatch's fare types), no minute price: the fare is the distance's. */
        val meter = TaxiMeterStandIn(startPrice = 55.07, kmPrice = 12.5, minutePrice = 0.0)
    }
}

/** A vehicle whose tours run on the Bluetooth meter (its data file's first vehicle, meter flow 1, serial TM-7101). */
@Config(shadows = [MeterSocket::class])
abstract class MeterTourJobs : TourJobs() {
    protected val meter = MeterSocket.meter

    /** Its first vehicle runs on the meter (serial TM-7101), booking 5001 alone is to be had. */
    override fun data(data: JsonObject) {
        data.getAsJsonArray("Vehicles")[0].asJsonObject.apply { addProperty("MeterFlowType", 1); addProperty("MeterSerialNo", "TM-7101") }
        data.add("Bookings", JsonArray().apply { add(data.getAsJsonArray("Bookings").first { it.asJsonObject["BookingId"].asLong == 5001L }) })
        data.add("Messages", JsonArray())
    }

    @After
    fun switchOffMeter() = meter.switchOff()
}

class TourJobsMeterTest : MeterTourJobs() {
    @Test
    fun bookingTourRunsOnTheMeterToAPaidEndAndItsReceiptIsPrinted() {
        // the app asks for Bluetooth; the driver turns it on, paired with nothing yet; the app asks for the meter
        pump { StandInDevice.dialogText()?.contains("Bluetooth is turned off") == true }
        StandInDevice.dialog()!!.findViewById<View>(R.id.btnBluetoothDialog).performClick()
        val paired = listOf("Kari's phone", "TM-7101").mapIndexed { i, name ->
            ShadowBluetoothDevice.newInstance("00:0B:CE:00:00:0$i").also { shadowOf(it).setName(name); shadowOf(it).setBondState(BluetoothDevice.BOND_BONDED) }
        }
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setBondedDevices(emptySet())
        shadowOf(adapter).setEnabled(true)
        home.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED))
        val notPaired = { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && texts(it.window!!.decorView).any { t -> t.contains("not paired with the taximeter") } } }
        pump { notPaired() != null }
        // its Bluetooth settings: the dialog goes, the meter is paired under its serial number, and back in the app it connects
        notPaired()!!.findViewById<View>(R.id.btnBluetoothDialog).performClick()
        pump { notPaired() == null }
        shadowOf(adapter).setBondedDevices(paired.toSet())
        JobsHarness.controllerOf(home).pause().stop().restart().start().resume()
        pump { home.taxiMeterBuilder?.mConnector?.isConnected == true }
        // the meter's statistics go to the dispatch at the shift's log in
        pump { dispatch.records("MeterStats").any { it["EventType"].asInt == 1 } }

        // the accepted tour starts on the meter: the driver hires it, the meter asks the app and the app acknowledges;
        // the tour starts, and the meter's hire takes the customer in
        acceptOffer()
        pump { StandInDevice.dialogText()?.contains("Start the tour on the taximeter") == true }
        meter.pressHire()
        pump { dispatch.records("Tours").isNotEmpty() && view("btnStopTourSpot")?.isShown == true }
        val tour = dispatch.records("Tours").single()["Id"].asLong
        pump { logs(tour).contains("customerpicked") }
        // the driver opens navigation, over which the floating meter is to show
        pump { view("ivNavigator")?.isShown == true }
        view("ivNavigator")!!.performClick()
        pump { generateSequence { shadowOf(home).nextStartedActivity }.any { it.action == Intent.ACTION_VIEW } }

        // the panel shows the meter's fare and distance: 55.07 + 12.5 x 2.4 km = 85.07
        meter.drive(1.2)
        StandInDevice.pump(1500) { false }
        meter.drive(1.2)
        assertTrue("the panel shows ${text("tvPriceSpot")} for ${text("tvDistanceSpot")} km",
            StandInDevice.pump(20000) { text("tvDistanceSpot") == "2.40" && text("tvPriceSpot") == "85" })
        // and the meter's trip time, mm:ss (the hire has run a second or more)
        pump { text("tvTimeTourSpot").matches(Regex("\\d\\d:\\d\\d")) && text("tvTimeTourSpot") != "00:00" }
        // the floating meter gets the meter's fare with its time (mm:ss) and minimum price
        val updates = { shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.filter { it.action == MeterReceiver.ACTION_METER_UPDATE }
            .mapNotNull { it.getSerializableExtra("meterModel") as MeterModel? }.map { "${it.time} | ${it.price} | ${it.minPrice}" } }
        assertTrue("the floating meter got ${updates()}", StandInDevice.pump(5000) {
            updates().any { it.matches(Regex("\\d\\d:\\d\\d \\| 85\\.07 \\| Min Price: \\d+\\.\\d\\d")) } })

        // ended on the meter, the tour goes to payment at the meter's fare; paid once the meter is free again
        meter.pressEnd()
        val payment = screen("rvPaymentMethods")
        meter.pressFree()
        pump { DataSubscriber.taxiMeterStatus == TaxiMeterStatusEnum.TAXI_FOR_HIRE && PrefsUtil.getTaxiMeterStatsData()?.totalTrips == "1" }
        // the payment screen, the dispatch and the receipt get the meter's trip time
        val (minutes, seconds) = Regex("(\\d\\d):(\\d\\d)").find(payment.findViewById<TextView>(R.id.tvTotalTime).text)!!.destructured
        assertTrue("$minutes:$seconds", "$minutes:$seconds" != "00:00")
        payment.findViewById<CheckBox>(R.id.switchPrintReceipt).isChecked = true
        payInCash(payment)
        assertEquals(85.0, dispatch.records("Payments").single()["TripAmount"].asDouble, 0.0)
        pump { meter.printed.contains("Total:     kr.     85.00") }
        assertEquals(minutes.toLong() * 60 + seconds.toLong(), dispatch.records("Payments").single()["TotalTripTime"].asLong)
        assertTrue(meter.printed.contains("Med Passasjer:             $minutes:$seconds"))
        assertEquals(85.07, dispatch.records("MeterStats").last { it["EventType"].asInt == 4 }["TotalFare"].asDouble, 0.0)

        // the tour's receipt, printed again from its receipts, with the same times and distances
        val printed = meter.printed.size
        openTourReceipts()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.radioPrintReceipt).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        dialog.findViewById<View>(R.id.btn_send_receipt).performClick()
        pump { meter.printed.count { it.startsWith("Total:") } == 2 }
        val trip = { lines: List<String> -> lines.filter { Regex("(Fremkjording|Med Passasjer):.*").matches(it) } }
        assertEquals(trip(meter.printed.take(printed)), trip(meter.printed.drop(printed)))
    }
}

/**
 * Split payments on the meter: its fare of 85.07 is paid 30 in cash; hired again the tour goes on (the meter's new
 * hire, less what is paid) and at its end 20 more is paid. The screen goes on with what is left each time.
 */
class TourJobsMeterSplitPaymentTest : MeterTourJobs() {
    @Test
    fun meterTourIsPaidInParts() {
        // Bluetooth turned on, the meter paired: the app connects to it
        val device = ShadowBluetoothDevice.newInstance("00:0B:CE:00:00:01").also { shadowOf(it).setName("TM-7101"); shadowOf(it).setBondState(BluetoothDevice.BOND_BONDED) }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(device))
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        home.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED))
        pump { home.taxiMeterBuilder?.mConnector?.isConnected == true }
        acceptOffer()
        pump { StandInDevice.dialogText()?.contains("Start the tour on the taximeter") == true }
        meter.pressHire()
        pump { dispatch.records("Tours").isNotEmpty() && view("btnStopTourSpot")?.isShown == true }
        pump { logs(dispatch.records("Tours").single()["Id"].asLong).contains("customerpicked") }
        meter.drive(2.4)
        pump { text("tvPriceSpot") == "85" }

        meter.pressEnd()
        val payment = pickCash(screen("rvPaymentMethods"))
        val payable = payment.findViewById<EditText>(R.id.etPaybleCash)
        payable.setText("30")
        swipe(payment.findViewById(R.id.btnPayScanNow))
        pump { dispatch.records("Payments").size == 1 }
        pump { payable.text.toString() == "55" }

        // hired again: 55.07 + 12.5 x 1.2 km = 70.07, less the 30 paid
        meter.pressFree()
        StandInDevice.pump(2000) { false }
        meter.pressHire()
        pump { view("btnStopTourSpot")?.isShown == true }
        meter.drive(1.2)
        pump { text("tvPriceSpot") == "40" }
        meter.pressEnd()
        pickCash(screen("rvPaymentMethods"))
        pump { payable.text.toString() == "40" }
        payable.setText("20")
        swipe(payment.findViewById(R.id.btnPayScanNow))
        pump { dispatch.records("Payments").size == 2 }
        // the meter's data go on coming in: what is left stays
        StandInDevice.pump(3000) { false }
        assertEquals("20", payable.text.toString())
    }
}
