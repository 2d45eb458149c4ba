/*
 * Each offer job runs as its own Robolectric test class over the OffersJobs base, which starts the
 * app through JobsHarness before each test and stops it after. The base's helpers move the main
 * looper forward, give GPS fixes at the dispatch's first vehicle, and poll the fragment manager
 * until an offer dialog or a named screen appears. The tests then click views and check the
 * dispatch's records (Bookings, Offers, Tours, Vehicles) for the state each click should leave.
 * Subclasses change the dispatch's data in init blocks, which run at construction and so before
 * start, or override start to log other cars in around this one.
 */
package com.belvito.christianiataxidriver.jobs

import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.HomeActivity
import com.belvito.christianiataxidriver.JobsHarness
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.StandInDevice
import com.belvito.christianiataxidriver.firebase.FirebaseVehicleLocationUtil
import com.belvito.christianiataxidriver.ui.trip_start.TourStartedFragment
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.single_customer_dialog.SingleCustomerBookingOfferFragment
import com.belvito.christianiataxidriver.util.GeometryUtil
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * The offer jobs from the app's start against the dispatch stand-in: zones, queue and map (Firebase), a booking offer
 * pushed through the hub (rejected, then accepted), broadcasted, assigned and upcoming tours, a forwarded tour.
 * A class a job: each runs in its own JVM, as the app's statics (and the clock they hold) belong to one process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
abstract class OffersJobs {
    /**
     * Set by start before each test; every helper that reads fragments or views goes through it,
     * so none of them may run before start.
     */
    protected lateinit var home: HomeActivity
    /**
     * Read through JobsHarness on each access, so it always follows the dispatch the harness holds
     * for the current test.
     */
    protected val dispatch get() = JobsHarness.dispatch

    /**
     * Open so that a subclass can replace the whole start sequence, as OffersJobsZonesTest does;
     * an override must still set home.
     */
    @Before
    open fun start() {
        home = JobsHarness.start()
    }

    @After
    fun stop() {
        JobsHarness.stop()
    }

    /**
     * The first Vehicles record is taken as this car's, so the order of the records decides which
     * vehicle the assertions check.
     */
    protected fun vehicleId() = dispatch.records("Vehicles").first()["VehicleId"].asLong

    /**
     * first throws NoSuchElementException when no booking has this id, which fails the test at the
     * lookup.
     */
    protected fun booking(id: Long) = dispatch.records("Bookings").first { it["BookingId"].asLong == id }

    /** Time passes and the GPS gives a new fix at the vehicle's place: the app sends it through the hub, and the dispatch answers. */
    protected fun driveOn() {
        // 11 s of looper time pass first, so the new fix is not dropped for falling within the
        // send interval of the one before it.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS)
        val vehicle = dispatch.records("Vehicles").first()
        val locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // The fix lies exactly at the vehicle's recorded Lat/Lng with 5 m accuracy, so the app
            // reports the place the dispatch already has.
            latitude = vehicle["Lat"].asDouble; longitude = vehicle["Lng"].asDouble; accuracy = 5f
            // Wall time and elapsed realtime are both taken from the current clocks, so the fix is
            // as recent as the looper time just passed.
            time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    /** The left panel of a running tour. */
    protected fun tourPanelShown() = home.supportFragmentManager.fragments.any { it is TourStartedFragment && it.view?.isShown == true }

    /** The offer the dispatch pushes once the app has sent the vehicle's place through the hub (a fix within the app's send interval is not sent). */
    protected fun pushedOffer(): SingleCustomerBookingOfferFragment {
        // At most three rounds of a fix followed by an 8 s wait; the first round in which an offer
        // fragment has a view returns that fragment.
        repeat(3) {
            driveOn()
            if (StandInDevice.pump(8000) { shownOffer() != null }) return shownOffer()!!
        }
        // After three misses it falls back to offerDialog's wait, whose !! throws if still no
        // offer has a view.
        return offerDialog()
    }

    /**
     * Only a fragment with a created view counts, so an offer fragment that is still attached but
     * has no view is skipped.
     */
    private fun shownOffer() = home.supportFragmentManager.fragments.filterIsInstance<SingleCustomerBookingOfferFragment>().firstOrNull { it.view != null }

    protected fun offerDialog(): SingleCustomerBookingOfferFragment {
        pump { shownOffer() != null }
        return shownOffer()!!
    }

    /**
     * Gives an empty string when there is no dialog text, so contains checks fail instead of
     * throwing.
     */
    protected fun dialogText() = StandInDevice.dialogText() ?: ""

    /** The right-hand screen that holds a view of this name, once it shows. */
    protected fun screen(name: String): View {
        // The id is resolved from the name at run time, so a test names views as strings, as
        // view() does.
        val id = home.resources.getIdentifier(name, "id", home.packageName)
        var found: Fragment? = null
        // found is reassigned on each poll, so after the wait it holds the first fragment whose
        // view contains the id; unlike screen in TourJobs, the view need not be shown.
        pump { found = home.supportFragmentManager.fragments.firstOrNull { it.view?.findViewById<View>(id) != null }; found != null }
        return found!!.requireView()
    }

    protected fun view(name: String): View? = StandInDevice.view(home, name)

    protected fun pump(done: () -> Boolean) = StandInDevice.await(home, done)

    /**
     * Depth first in child order; only non-blank TextView text is collected, which includes
     * buttons. A ViewGroup's own text is never read, since the ViewGroup branch is tried first.
     */
    protected fun texts(v: View): List<String> = when {
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.text.isNotBlank() -> listOf(v.text.toString())
        else -> emptyList()
    }
}

class OffersJobsZonesTest : OffersJobs() {
    /**
     * Runs at construction, so the two extra cars are in the data before start runs.
     */
    init {
        // two more cars (drivers 3 and 4) wait in Sentrum
        useDispatchData { d ->
            val vehicles = d.getAsJsonArray("Vehicles"); val drivers = d.getAsJsonArray("Drivers")
            for (n in 3..4) {
                // deepCopy leaves vehicles[0] unchanged; each copy keeps every other field of it,
                // including Lat/Lng, so the copies stand where the first vehicle stands.
                vehicles.add(vehicles[0].deepCopy().asJsonObject.apply { addProperty("VehicleId", 100 + n); addProperty("DeviceUniqueId", "device-$n"); addProperty("TaxiNumber", "A-10$n") })
                drivers.add(drivers[0].deepCopy().asJsonObject.apply { addProperty("DriverId", 10 + n); addProperty("Email", "driver$n@example.com") })
            }
        }
    }

    /**
     * Car 3's Auth-Token, set in start and used later to send that car's location update.
     */
    private var ahead = ""

    /** Another car's tablet calls the dispatch; returns the answer's Auth-Token. */
    private fun otherCar(endpoint: String, body: String, header: Pair<String, String>): String? =
        (URL(System.getProperty("dispatch.apiUrl") + endpoint).openConnection() as HttpURLConnection).run {
            // header carries the call's credential: DeviceUniqueId at login, Auth-Token
            // afterwards.
            requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json"); setRequestProperty(header.first, header.second)
            outputStream.use { it.write(body.toByteArray()) }
            // Any status other than 200 fails the test here, before the header is read.
            assertEquals(200, responseCode)
            getHeaderField("Auth-Token")
        }

    /**
     * Every driver in this data logs in with Taxi1234; the !! fails the test if the answer has no
     * token.
     */
    private fun otherCarLogsIn(n: Int) = otherCar("Login", """{"Email":"driver$n@example.com","Password":"Taxi1234"}""", "DeviceUniqueId" to "device-$n")!!

    /** This car logs in second of three in Sentrum (queue times count whole seconds). */
    override fun start() {
        // The harness gives this car's credentials; the base start is not called, so this method
        // has to set home itself.
        val (email, password) = JobsHarness.startStandIn()
        ahead = otherCarLogsIn(3)
        // Logins 1.1 s apart make each car's queue time differ by at least one whole second: car 3
        // first, this car second, car 4 last, logged in after the login screen and before home
        // opens.
        Thread.sleep(1100)
        home = JobsHarness.logIn(JobsHarness.openLogin(), email, password, beforeHome = { Thread.sleep(1100); otherCarLogsIn(4) })
    }

    @Test
    fun zonesQueueAndMapComeFromTheFirebaseStandIn() {
        val zonesScreen = screen("lvZones")
        // The rows are the list's laid-out children, in the order the dispatch lists its zones.
        val rows = zonesScreen.findViewById<ListView>(R.id.lvZones).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        val names = rows.map { it.findViewById<TextView>(R.id.tv_zone_name).text.toString() }
        // the vehicle's zone first, then its neighbours, as the stand-in's NearestZone node lists them
        assertEquals(dispatch.records("Zones").map { it["Id"].asString + "\t" + it["Name"].asString }, names)
        // the queue: three cars wait in Sentrum; Majorstuen has the broadcasted and the upcoming booking
        assertEquals("3", rows[0].findViewById<TextView>(R.id.tv_zone_cars).text.toString())
        // rows[1] is the second zone, which holds the broadcast booking and the upcoming one.
        assertEquals("1", rows[1].findViewById<TextView>(R.id.tv_not_picked_orders).text.toString())
        assertEquals("1", rows[1].findViewById<TextView>(R.id.tv_upcoming_orders).text.toString())
        assertTrue(texts(view("tvZoneMenu")!!).joinToString().contains("Sentrum"))
        // and the left panel its place in the zone's queue from its first count: second of three
        val place = { (view("tvZoneMenuCount") as TextView).text.toString() }
        // Waits for the place/total form, which here should be 2/3 from the login order set up in
        // start.
        pump { place().contains("/") }
        assertEquals("2/3", place())
        // the car ahead and this one send their places while they wait: each keeps its place
        otherCar("VehicleLocation/Update", """{"VehicleId":103,"VehLat":59.9112,"VehLong":10.7529}""", "Auth-Token" to ahead)
        driveOn()
        // The condition never holds, so the whole 3 s pass before the place is read again.
        StandInDevice.pump(3000) { false }
        assertEquals("2/3", place())
        // the map shows each zone's polygon
        view("toggleMapView")!!.performClick()
        // The map draws one polygon for each listed zone, so the wait ends when the static list
        // reaches the number of names.
        pump { GeometryUtil.myPolygons.size == names.size }
        // The map sits in the child fragment manager of the fragment that holds the zone list, not
        // in the activity's.
        assertEquals(View.VISIBLE, home.supportFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.lvZones) != null }
            .childFragmentManager.findFragmentById(R.id.mapFragment)!!.requireView().visibility)
    }
}

class OffersJobsBookingOfferTest : OffersJobs() {
    @Test
    fun bookingOfferThroughTheHubIsRejectedThenAnotherAccepted() {
        val first = pushedOffer()
        assertTrue(dialogText().contains("Karl Johans gate 1, Oslo"))
        first.requireView().findViewById<View>(R.id.btn_refuse).performClick()
        // Offers holds one record at this point, the first offer.
        pump { dispatch.records("Offers").first()["Status"].asString == "Rejected" }
        // Rejecting leaves booking 5001 Pending, so it can be offered again.
        assertEquals("Pending", booking(5001)["State"].asString)

        // the app shows no two offers within 2 s
        StandInDevice.pump(2500) { false }
        // The dispatch pushes 5004 directly, after the 2.5 s pause that keeps it from falling
        // within 2 s of the first offer.
        dispatch.offerBooking(5004, vehicleId())
        offerDialog().requireView().findViewById<View>(R.id.btn_accept).performClick()
        // A Tours record may hold a JSON null BookingId, so nulls are skipped before asLong.
        pump { dispatch.records("Tours").any { it["BookingId"]?.takeIf { b -> !b.isJsonNull }?.asLong == 5004L } }
        // The last Offers record is the offer of 5004.
        assertEquals("Accepted", dispatch.records("Offers").last()["Status"].asString)
        assertEquals("Started", booking(5004)["State"].asString)
        pump { tourPanelShown() }
    }
}

class OffersJobsBroadcastedTest : OffersJobs() {
    @Test
    fun broadcastedTourListedFromFirebaseIsTaken() {
        view("broadCastedTrips")!!.performClick()
        val list = screen("lvBroadCasted").findViewById<RecyclerView>(R.id.lvBroadCasted)
        // One row: the single broadcast booking in the data.
        pump { list.childCount == 1 }
        assertEquals("2 Majorstuen", list.getChildAt(0).findViewById<TextView>(R.id.tv_pick_zone).text.toString())
        // the row's take button (bound, the adapter gives it the zone's id)
        (list.getChildAt(0) as ViewGroup).let { row -> (0 until row.childCount).map { row.getChildAt(it) }.first { it.hasOnClickListeners() } }.performClick()
        offerDialog()
        assertTrue(dialogText().contains("Bogstadveien 30, Oslo"))
        // Taking a broadcast tour only moves booking 5002 to Offered; accepting the dialog would
        // be a further step.
        assertEquals("Offered", booking(5002)["State"].asString)
    }
}

/** Broadcasted tours, one taken by another car: the row that stays takes its own booking. */
class OffersJobsBroadcastedTakenTest : OffersJobs() {
    init {
        // a second broadcasted booking, and another car (vehicle 103)
        useDispatchData { d ->
            val bookings = d.getAsJsonArray("Bookings"); val vehicles = d.getAsJsonArray("Vehicles")
            // 5009 copies 5002, so it is broadcast like 5002, with only its id and pick-up address
            // changed.
            bookings.add(bookings.first { it.asJsonObject["BookingId"].asLong == 5002L }.deepCopy().asJsonObject.apply {
                addProperty("BookingId", 5009); getAsJsonArray("CustomerDetails")[0].asJsonObject.addProperty("PickUpAddress", "Kirkeveien 64, Oslo")
            })
            vehicles.add(vehicles[0].deepCopy().asJsonObject.apply { addProperty("VehicleId", 103); addProperty("DeviceUniqueId", "device-3"); addProperty("TaxiNumber", "A-103") })
        }
    }

    @Test
    fun rowLeftAfterAnotherCarTookTheFirstTakesItsOwnBooking() {
        view("broadCastedTrips")!!.performClick()
        val list = screen("lvBroadCasted").findViewById<RecyclerView>(R.id.lvBroadCasted)
        pump { list.childCount == 2 }
        // The destructuring needs at least two tours; taken is the first the app holds and left
        // the second.
        val (taken, left) = FirebaseVehicleLocationUtil.broadCastedTours.map { it.BookingId.toLong() }
        (URL(System.getProperty("dispatch.apiUrl") + "Trip/TakeTrip").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"BookingId":$taken,"VehicleId":103}""".toByteArray()) }
            // Vehicle 103 takes the first booking over HTTP, outside the app.
            assertEquals(200, responseCode)
        }
        // Waits for the list to drop the taken row, so the single child left is the other
        // booking's row.
        pump { list.childCount == 1 }
        (list.getChildAt(0) as ViewGroup).let { row -> (0 until row.childCount).map { row.getChildAt(it) }.first { it.hasOnClickListeners() } }.performClick()
        pump { booking(left)["State"].asString == "Offered" }
        // The last offer of the remaining booking must name this car and not vehicle 103.
        assertEquals(vehicleId(), dispatch.records("Offers").last { it["BookingId"].asLong == left }["VehicleId"].asLong)
    }
}

class OffersJobsAssignedTest : OffersJobs() {
    @Test
    fun assignedTourShowsItsDetailAndIsTaken() {
        view("myAssignedTrips")!!.performClick()
        val list = screen("lvAssignedTrips").findViewById<RecyclerView>(R.id.lvAssignedTrips)
        pump { list.childCount == 1 }
        assertEquals("#5003", list.getChildAt(0).findViewById<TextView>(R.id.tv_pick_zone).text.toString())
        list.getChildAt(0).performClick()
        // The detail screen is found by its title view; its text is checked separately, as the
        // title may not be filled yet.
        val detail = screen("titleId")
        pump { detail.findViewById<TextView>(R.id.titleId).text.startsWith("5003") }
        assertTrue(texts(detail).joinToString().contains("Anne Dahl"))
        // Back from the detail the list screen is created again, so it is looked up anew instead
        // of reusing list.
        detail.findViewById<View>(R.id.backArrowAssignedDetail).performClick()
        val again = screen("lvAssignedTrips").findViewById<RecyclerView>(R.id.lvAssignedTrips)
        pump { again.childCount == 1 }
        again.getChildAt(0).findViewById<View>(R.id.btnTakeTripAssigned).performClick()
        offerDialog()
        assertTrue(dialogText().contains("Storgata 10, Oslo"))
        // Taking an assigned tour also leaves its booking at Offered.
        assertEquals("Offered", booking(5003)["State"].asString)
    }
}

class OffersJobsUpcomingTest : OffersJobs() {
    @Test
    fun upcomingToursOfAZoneAreListed() {
        val zones = screen("lvZones").findViewById<ListView>(R.id.lvZones)
        // Row 1 is the zone with the upcoming booking; tapping its count opens that zone's
        // upcoming list.
        zones.getChildAt(1).findViewById<View>(R.id.tv_upcoming_orders).performClick()
        val list = screen("lvUpcoming").findViewById<ListView>(R.id.lvUpcoming)
        // Both the adapter count and the laid-out rows must be 1, as the adapter can hold the row
        // before it is laid out.
        pump { list.adapter.count == 1 && list.childCount == 1 }
        assertEquals("2 Majorstuen", list.getChildAt(0).findViewById<TextView>(R.id.tv_pick_zone).text.toString())
        // The pick time reads month/day/year and 24-hour time.
        assertEquals("12/16/2026 18:00", list.getChildAt(0).findViewById<TextView>(R.id.tv_pick_time).text.toString())
    }
}

class OffersJobsForwardTest : OffersJobs() {
    @Test
    fun forwardedTourGoesBackToTheDispatch() {
        pushedOffer().requireView().findViewById<View>(R.id.btn_accept).performClick()
        // The offer accepted, the wait ends when the tour panel shows and the dispatch holds a
        // tour.
        pump { tourPanelShown() && dispatch.records("Tours").isNotEmpty() }
        view("menuChild")!!.performClick()
        assertTrue(view("layout_cancel_tour")!!.isShown)
        view("tv_cancel_tour")!!.performClick()
        pump { ShadowDialog.getLatestDialog()?.findViewById<Spinner>(R.id.spinner_cancel_reason) != null }
        val dialog = ShadowDialog.getLatestDialog()
        val reasons = dialog.findViewById<Spinner>(R.id.spinner_cancel_reason)
        // Position 1 is the first real reason, Traffic jam.
        assertEquals("Traffic jam", reasons.getItemAtPosition(1))
        reasons.setSelection(1)
        dialog.findViewById<View>(R.id.btn_cancel_tour).performClick()
        pump { booking(5001)["State"].asString == "Pending" }
        assertEquals("Forwarded", dispatch.records("Tours").last()["Status"].asString)
        // The reason the dispatch records is id 2 for the spinner's position 1.
        assertEquals(2L, dispatch.records("Tours").last()["BookingReopenReasonsId"].asLong)
        // The panel goes once the tour is forwarded.
        pump { !tourPanelShown() }
    }
}
