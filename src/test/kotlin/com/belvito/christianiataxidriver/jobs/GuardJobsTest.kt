package com.belvito.christianiataxidriver.jobs

import android.content.ComponentCallbacks2
import android.content.Intent
import android.hardware.Camera
import android.location.Location
import android.location.LocationManager
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.os.SystemClock
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.SurfaceView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvito.christianiataxidriver.JobsHarness
import com.belvito.christianiataxidriver.MainActivity
import com.belvito.christianiataxidriver.R
import com.belvito.christianiataxidriver.StandInDevice
import com.belvito.christianiataxidriver.service.BackgroundLocationService
import com.belvito.christianiataxidriver.ui.CrashHandlingActivity
import com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog.MultiCustomerActionDialogFragment
import com.belvito.christianiataxidriver.ui.widgets.booking_offer_dialog.multi_customer_dialog.MultiCustomerOfferFragment
import com.belvito.christianiataxidriver.util.PrefsUtil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The steps of a multi-customer booking: booking 5005 offered through the hub, accepted, a customer reached, the customer actions screen. */
abstract class MultiCustomerJobs : OffersJobs() {
    private fun multiOffer() = home.supportFragmentManager.fragments.filterIsInstance<MultiCustomerOfferFragment>().firstOrNull { it.view != null }

    /** The customer ids of the tour's logs of this type, as the dispatch received them. */
    protected fun logs(type: String) = dispatch.records("Tours").last().getAsJsonArray("Logs").map { it.asJsonObject }
        .filter { it["Type"].asString.equals(type, true) }.map { it["CustomerId"].asLong }

    protected fun offered(): MultiCustomerOfferFragment {
        var offer: MultiCustomerOfferFragment? = null
        repeat(3) {
            if (offer == null) {
                dispatch.offerBooking(5005, vehicleId())
                driveOn()
                StandInDevice.pump(8000) { multiOffer() != null }
                offer = multiOffer()
            }
        }
        return offer!!
    }

    protected fun accept(offer: MultiCustomerOfferFragment) {
        offer.requireView().findViewById<View>(R.id.btnAcceptMulti).performClick()
        pump { tourPanelShown() && dispatch.records("Tours").any { it["BookingId"]?.takeIf { b -> !b.isJsonNull }?.asLong == 5005L } }
    }

    /** The driver is at the first customer's door: a long press on its row in the tour panel. */
    protected fun reachFirst(): RecyclerView {
        val rows = view("rvMultiCustomersDistinctList") as RecyclerView
        pump { rows.childCount == 2 }
        rows.getChildAt(0).performLongClick()
        pump { logs("Reached") == listOf(9005L) }
        return rows
    }

    /** Time passes second by second, as the meter's one-second ticks see it, with a GPS fix at the vehicle's place every ten. */
    protected fun timePasses(seconds: Int) = repeat(seconds) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        Thread.sleep(15)
        if (it % 10 == 9) {
            val vehicle = dispatch.records("Vehicles").first()
            shadowOf(home.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = vehicle["Lat"].asDouble; longitude = vehicle["Lng"].asDouble; accuracy = 5f
                time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })
        }
    }

    /** The customer's row on the customer actions screen. */
    protected fun actionRow(name: String): View {
        view("btnMultiCustomerAction")!!.performClick()
        pump { home.supportFragmentManager.fragments.any { it is MultiCustomerActionDialogFragment && it.view != null } }
        val list = screen("rvCustomersListInActionDialog").findViewById<RecyclerView>(R.id.rvCustomersListInActionDialog)
        pump { list.childCount == 2 }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvCustomerName).text.toString() == name }
    }
}

/** A multi-customer booking offered through the hub, accepted, and its customers reached and picked one by one. */
class GuardJobsMultiCustomerTest : MultiCustomerJobs() {
    @Test
    fun multiCustomerTourCustomerIsReachedThenPicked() {
        val offer = offered()
        assertEquals("2", offer.requireView().findViewById<TextView>(R.id.tvNumOfPassengersMulti).text.toString())
        // each customer's pick-up is listed on the offer
        val offered = offer.requireView().findViewById<RecyclerView>(R.id.rvCustomersList)
        pump { offered.childCount == 2 }
        assertEquals(listOf("Stortingsgata 4, Oslo", "Akersgata 20, Oslo"),
            (0 until 2).map { offered.getChildAt(it).findViewById<TextView>(R.id.tvPickAddress).text.toString() })
        accept(offer)
        val rows = reachFirst()
        assertEquals("Stortingsgata 4, Oslo", rows.getChildAt(0).findViewById<TextView>(R.id.tvAddressMultiCustomerList).text.toString())

        // the customer steps in: picked on the customer actions screen
        val row = actionRow("Kari Holm")
        assertEquals(" 45.0 NOK", row.findViewById<TextView>(R.id.tvEgenandalAmount).text.toString())
        pump { row.findViewById<View>(R.id.btnPickCustomer).visibility == View.VISIBLE }
        row.findViewById<View>(R.id.btnPickCustomer).performClick()
        pump { logs("CustomerPicked") == listOf(9005L) }
        assertEquals(listOf(9005L), logs("Reached"))
    }
}

/** A reached customer who does not come is a no-show, with the code the driver enters; the dispatch ends that customer's part. */
class GuardJobsMultiCustomerNoShowTest : MultiCustomerJobs() {
    @Test
    fun reachedCustomerWhoDoesNotComeIsANoShow() {
        accept(offered())
        reachFirst()
        actionRow("Kari Holm").findViewById<View>(R.id.btnNoShow).performClick()
        val dialog = StandInDevice.dialog()!!
        assertEquals("Kari Holm", dialog.findViewById<TextView>(R.id.tvCustomerNameNoShowDialog).text.toString())
        dialog.findViewById<EditText>(R.id.etNoShowCode).setText("4711")
        dialog.findViewById<View>(R.id.btnOkayNoShowDialog).performClick()
        pump { logs("NoShow") == listOf(9005L) && logs("TripStop") == listOf(9005L) }
        // the customer's part ends: its payment screen
        screen("btnPayScanNow")
        assertEquals(emptyList<Long>(), logs("CustomerPicked"))
    }
}

/**
 * The driver waits at a reached customer's door; once the reach time is over, an explicit wait starts and is
 * told to the dispatch. The two adapters that stamp and read the reach time run on the test's clock (instrumented).
 */
@Config(instrumentedPackages = ["com.belvito.christianiataxidriver.ui.trip_start", "com.belvito.christianiataxidriver.ui.dialogs.multi_customer_action_dialog"])
class GuardJobsMultiCustomerWaitTest : MultiCustomerJobs() {
    @Test
    fun reachedCustomerIsWaitedForOnceTheReachTimeIsOver() {
        accept(offered())
        reachFirst()
        var row = actionRow("Kari Holm")
        pump { row.findViewById<View>(R.id.tvWaitTimer).isShown }
        assertTrue(row.findViewById<TextView>(R.id.tvWaitTimer).text.startsWith("04:"))
        assertEquals(View.GONE, row.findViewById<View>(R.id.btnWait).visibility)

        timePasses(300)
        pump { row.findViewById<View>(R.id.btnWait).isShown }
        row.findViewById<View>(R.id.btnWait).performClick()
        pump { logs("WaitStarted") == listOf(9005L) }
        // the wait counts up on the customer's row
        row = actionRow("Kari Holm")
        pump { row.findViewById<TextView>(R.id.tvWaitTimer).text == "+00:00" }
        timePasses(11)
        pump { Regex("\\+00:1\\d").matches(row.findViewById<TextView>(R.id.tvWaitTimer).text) }
        assertEquals(View.GONE, row.findViewById<View>(R.id.btnWait).visibility)
    }
}

/** The internet guard: the home screen's action bar follows the network; back online, the app tells the dispatch. */
class GuardJobsInternetTest : OffersJobs() {
    private fun internetIcon() = shadowOf((view("internetStatus") as ImageView).drawable).createdFromResId

    private fun connectivityChanged() = home.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))

    @Test
    fun lostNetworkShowsOfflineAndItsReturnIsReported() {
        val connectivity = home.getSystemService(ConnectivityManager::class.java)
        @Suppress("DEPRECATION") val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        connectivityChanged()
        pump { internetIcon() == R.drawable.internet_off }
        // offline mode is allowed for this driver: no internet dialog stops the driver
        assertTrue(ShadowDialog.getShownDialogs().none {
            it.isShowing && it.findViewById<TextView>(R.id.text_dialog)?.text == home.getString(R.string.enable_internet_msg)
        })

        shadowOf(connectivity).setActiveNetworkInfo(network)
        connectivityChanged()
        pump { internetIcon() == R.drawable.internet_on }
        pump { dispatch.records("Analytics").any { it["EventName"].asString == "NETWORK_CONNECTIVITY_CHANGED" } }
    }
}

/** The dialog that shows this text, if one shows. */
private fun shownDialogWith(text: String) = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.text_dialog)?.text == text }

/** The GPS guard: the driver switches the GPS off; the home screen says so until it is on again, and the dispatch hears of both. */
class GuardJobsGpsTest : OffersJobs() {
    private fun locationIcon() = shadowOf((view("locationStatus") as ImageView).drawable).createdFromResId

    private fun gpsDialogShows() = shownDialogWith(home.getString(R.string.enable_gps_msg)) != null

    private fun gpsReports() = dispatch.records("Analytics").filter { it["EventName"].asString == "GPS_CONNECTIVITY_CHANGED" }.map { it["Body"].asString }

    @Test
    fun gpsSwitchedOffShowsItsDialogUntilItIsOnAgain() {
        assertFalse(gpsDialogShows())
        val locations = home.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        pump { gpsDialogShows() && locationIcon() == R.drawable.location_off }
        pump { gpsReports() == listOf("GPS has been turned off, Current Screen: HomeActivity") }

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        pump { !gpsDialogShows() && locationIcon() == R.drawable.location_on }
        assertEquals("Location Enabled", ShadowToast.getTextOfLatestToast())
        pump { gpsReports().last() == "GPS has been turned on, Current Screen: HomeActivity" }

        // the driver switches to another app: the system tells the app its UI is hidden, and the location service keeps tracking
        val service = BackgroundLocationService.backgroundLocationService!!
        JobsHarness.controllerOf(home).pause().stop()
        service.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        val heard = service.lastLocationGetTimeLong
        driveOn()
        pump { service.lastLocationGetTimeLong > heard }
    }
}

/** The location-mode guard: a mode other than high accuracy is told at once and on each return to the home screen, until the driver mends it. */
class GuardJobsLocationModeTest : OffersJobs() {
    private fun modeDialog() = shownDialogWith(home.getString(R.string.enable_high_acc))

    @Suppress("DEPRECATION")
    private fun setMode(mode: Int) = Settings.Secure.putInt(home.contentResolver, Settings.Secure.LOCATION_MODE, mode)

    /** The driver leaves the home screen for the system settings and comes back. */
    private fun backFromSettings() {
        JobsHarness.controllerOf(home).pause().stop()
        StandInDevice.pump(500) { false }
        JobsHarness.controllerOf(home).restart().resume()
    }

    @Test
    fun locationModeNotHighAccuracyIsToldUntilMended() {
        @Suppress("DEPRECATION") setMode(Settings.Secure.LOCATION_MODE_BATTERY_SAVING)
        pump { dialogText().contains("Your GPS is not providing location") }
        StandInDevice.dialog()!!.findViewById<View>(R.id.btnPositive).performClick()
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(home).nextStartedActivity.action)

        backFromSettings()
        pump { modeDialog() != null }
        modeDialog()!!.findViewById<View>(R.id.close_dialog).performClick()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).nextStartedActivity.action)
        assertEquals(null, modeDialog())

        @Suppress("DEPRECATION") setMode(Settings.Secure.LOCATION_MODE_HIGH_ACCURACY)
        backFromSettings()
        StandInDevice.pump(3000) { false }
        assertEquals(null, modeDialog())
        assertFalse(dialogText().contains("Your GPS is not providing location"))
    }
}

/** The crash screen: an exception no thread of the app catches opens the crash screen, which reports it and restarts the app. */
class GuardJobsCrashTest : OffersJobs() {
    /** The app's crash handler ends its process, here the test's JVM: this refuses that and notes the status asked for. */
    private class ProcessEnd : SecurityManager() {
        var status: Int? = null
        override fun checkPermission(perm: java.security.Permission) {}
        override fun checkPermission(perm: java.security.Permission, context: Any?) {}
        override fun checkExit(status: Int) { this.status = status; throw SecurityException("the process would end with $status") }
    }

    @Test
    fun uncaughtExceptionOpensTheCrashScreenThatReportsAndRestarts() {
        val end = ProcessEnd()
        @Suppress("DEPRECATION") System.setSecurityManager(end)
        try {
            Thread({ throw IllegalStateException("meter link lost") }, "MeterReader").apply { start(); join() }
        } finally {
            @Suppress("DEPRECATION") System.setSecurityManager(null)
        }
        assertEquals(1, end.status)
        val started = generateSequence { shadowOf(home.application).nextStartedActivity }
            .first { it.component?.className == CrashHandlingActivity::class.java.name }

        // the process has ended with its screens and services; Android starts the crash screen in a new one
        JobsHarness.endScreens()
        val crash = Robolectric.buildActivity(CrashHandlingActivity::class.java, started).setup().get()
        pump { dialogText().contains("Something went wrong, Error reported to developers") }
        pump { dispatch.records("Analytics").any { it["EventName"].asString == "CrashOccurred" && it["Body"].asString.contains("meter link lost") } }
        StandInDevice.dialog()!!.findViewById<View>(R.id.btnPositive).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(crash).nextStartedActivity.component!!.className)
    }
}

/** Re-open: a forwarded booking goes back to the dispatch re-opened; offered again and taken, its tour starts as a re-opened one. */
class GuardJobsReOpenTest : OffersJobs() {
    @Test
    fun forwardedBookingOfferedAgainStartsAReopenedTour() {
        pushedOffer().requireView().findViewById<View>(R.id.btn_accept).performClick()
        pump { tourPanelShown() && dispatch.records("Tours").isNotEmpty() }
        view("menuChild")!!.performClick()
        view("tv_cancel_tour")!!.performClick()
        pump { ShadowDialog.getLatestDialog()?.findViewById<Spinner>(R.id.spinner_cancel_reason) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Spinner>(R.id.spinner_cancel_reason).setSelection(1)
        dialog.findViewById<View>(R.id.btn_cancel_tour).performClick()
        pump { !tourPanelShown() && booking(5001)["State"].asString == "Pending" }

        // the dispatcher offers the re-opened booking again (the app shows no two offers within 2 s)
        StandInDevice.pump(2500) { false }
        dispatch.offerBooking(5001, vehicleId())
        val offer = offerDialog()
        assertTrue(dialogText().contains("Karl Johans gate 1, Oslo"))
        offer.requireView().findViewById<View>(R.id.btn_accept).performClick()
        pump { dispatch.records("Tours").size == 2 && tourPanelShown() }
        assertEquals(listOf(false, true), dispatch.records("Tours").map { it["IsReOpen"].asBoolean })
        assertEquals("Started", booking(5001)["State"].asString)
    }
}

/** The shipped data file, changed, as the dispatch stand-in's data in this test's JVM (called before the app starts). */
internal fun useDispatchData(change: (JsonObject) -> Unit) {
    val data = JsonParser.parseString(File("stubs/standin/dispatch/dispatch-data.json").readText()).asJsonObject.also(change)
    System.setProperty("dispatch.data", File.createTempFile("dispatch-data", ".json").apply { deleteOnExit(); writeText(data.toString()) }.path)
}

/**
 * The video alarm: a tap on the action bar's clock raises an alarm at the dispatch; the tablet's back camera
 * records for it (the device's recorder writes what it records between start and stop) and the video goes up with the alarm's id.
 */
@Config(shadows = [LibsJobsVoiceNoteTest.Microphone::class])
class GuardJobsVideoAlarmTest : OffersJobs() {
    @Test
    fun clockTapRaisesAnAlarmWhoseVideoReachesTheDispatch() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW, ShadowCamcorderProfile.createProfile(30, CamcorderProfile.QUALITY_LOW,
            MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 256_000, 15, 320, 240, MediaRecorder.AudioEncoder.AAC, 64_000, 16_000, 1))
        view("clockLayout")!!.performClick()
        pump { dispatch.records("Alarms").isNotEmpty() && view("textclock")?.isShown == false }
        val alarm = dispatch.records("Alarms").single()
        assertEquals(vehicleId(), alarm["VehicleId"].asLong)
        assertEquals(dispatch.records("Drivers").first()["DriverId"].asLong, alarm["DriverId"].asLong)
        // the screen makes the camera preview's surface, as Android does once its view is shown
        val preview = shadowOf(home.supportFragmentManager.findFragmentByTag("videoFragment")!!.requireView() as SurfaceView).fakeSurfaceHolder
        preview.callbacks.toList().forEach { it.surfaceCreated(preview) }

        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS) // the camera records
        pump { dispatch.records("Alarms").single().has("Videos") && view("textclock")!!.isShown }
        val video = dispatch.records("Alarms").single()["Videos"].asJsonArray.single().asJsonObject
        assertEquals(60_000, video["Size"].asInt) // 30 s at 16 kbit/s
        // uploaded, the video leaves the tablet's queue
        pump { PrefsUtil.getAllVideos().isEmpty() }
    }
}

/** The tenant time: the dispatch's clock is 12 minutes off the tablet's (5 allowed); the dialog says so and opens the date settings. */
class GuardJobsTenantTimeTest : OffersJobs() {
    init {
        useDispatchData {
            it.getAsJsonObject("Tenant").addProperty("ClockOffsetMinutes", 12)
            it.getAsJsonObject("Config").addProperty("ClientServerTimeComparison", true)
        }
    }

    @Test
    fun dispatchClockOffShowsTheTenantTimeDialogThatOpensTheDateSettings() {
        // the hub answers the tablet's next place with its time
        val shown = { home.tenantTimeFragment?.dialog?.isShowing == true }
        repeat(3) { if (!shown()) { driveOn(); StandInDevice.pump(8000, shown) } }
        val dialog = home.tenantTimeFragment!!.dialog!!
        assertEquals(home.getString(R.string.tenant_time_error), dialog.findViewById<TextView>(R.id.tvTenantTimeMessage).text.toString())
        pump { dispatch.records("Analytics").any { it["EventName"].asString == "TenantTimeError" } }
        dialog.findViewById<View>(R.id.setTime).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(home).nextStartedActivity.action)
    }
}
